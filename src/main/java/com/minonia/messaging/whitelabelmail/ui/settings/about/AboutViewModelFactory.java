package com.minonia.messaging.whitelabelmail.ui.settings.about;

import Q5.e_2;

import T5.a_2;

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
public final class AboutViewModelFactory implements e_2<AboutViewModel> {
    private final a_2<Application> applicationProvider;

    private final a_2<LogDispatcher> dataSourceProvider;

    private final a_2<ExecutorProvider> repositoryProvider;

    private final a_2<Resources> resourcesProvider;

    private final a_2<Handler> handlerProvider;

    private final a_2<EnabledFlagSource> preferencesProvider;

    public AboutViewModelFactory(
            a_2<Application> applicationProvider,
            a_2<LogDispatcher> dataSourceProvider,
            a_2<ExecutorProvider> repositoryProvider,
            a_2<Resources> resourcesProvider,
            a_2<Handler> handlerProvider,
            a_2<EnabledFlagSource> preferencesProvider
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
            a_2<Application> applicationProvider,
            a_2<LogDispatcher> dataSourceProvider,
            a_2<ExecutorProvider> repositoryProvider,
            a_2<Resources> resourcesProvider,
            a_2<Handler> handlerProvider,
            a_2<EnabledFlagSource> preferencesProvider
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
            a_2<Handler> handlerProvider,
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
