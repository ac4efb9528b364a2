package com.minonia.messaging.whitelabelmail.ui.settings.about;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;

import app.concurrency.ExecutorProvider;
import app.log.EnabledFlagSource;
import app.log.LogDispatcher;

/**
 * Each get() asks the providers again, so every call builds a fresh AboutViewModel from current
 * values.
 */
public final class AboutViewModelFactory implements Factory<AboutViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> dataSourceProvider;

    private final Provider<ExecutorProvider> repositoryProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<EnabledFlagSource> preferencesProvider;

    public AboutViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> dataSourceProvider,
            Provider<ExecutorProvider> repositoryProvider,
            Provider<Resources> resourcesProvider,
            Provider<Handler> handlerProvider,
            Provider<EnabledFlagSource> preferencesProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.handlerProvider = handlerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AboutViewModel get() {
        // The Handler is not resolved here. The provider itself is passed on, so the view model
        // decides when, or whether, it obtains a Handler. The other five arguments are resolved at
        // this point.
        return newInstance(
                applicationProvider.get(),
                dataSourceProvider.get(),
                repositoryProvider.get(),
                resourcesProvider.get(),
                handlerProvider,
                preferencesProvider.get()
        );
    }

    public static AboutViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> dataSourceProvider,
            Provider<ExecutorProvider> repositoryProvider,
            Provider<Resources> resourcesProvider,
            Provider<Handler> handlerProvider,
            Provider<EnabledFlagSource> preferencesProvider
    ) {
        return new AboutViewModelFactory(
                applicationProvider,
                dataSourceProvider,
                repositoryProvider,
                resourcesProvider,
                handlerProvider,
                preferencesProvider
        );
    }

    /**
     * Takes a provider for the Handler rather than a Handler, unlike the other arguments. Keep
     * this signature in step with AboutViewModel's constructor.
     */
    public static AboutViewModel newInstance(Application application,
            LogDispatcher logDispatcher,
            ExecutorProvider concurrencyProvider,
            Resources resources,
            Provider<Handler> handlerProvider,
            EnabledFlagSource enabledFlagSource) {
        return new AboutViewModel(application,
                logDispatcher,
                concurrencyProvider,
                resources,
                handlerProvider,
                enabledFlagSource
        );
    }
}
