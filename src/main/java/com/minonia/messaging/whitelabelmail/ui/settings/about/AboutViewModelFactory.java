/*
 * Dagger factory for AboutViewModel that keeps six providers. On each get() it resolves five of
 * them and passes the sixth, the Handler provider, through unresolved. newInstance does the
 * construction, so get() and any direct caller of newInstance build the view model the same way.
 * create is a static wrapper over the constructor.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.about;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;

import app.concurrency.ExecutorProvider;
import app.log.EnabledFlagSource;
import app.log.LogDispatcher;

public final class AboutViewModelFactory implements Factory<AboutViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> logDispatcherProvider;

    private final Provider<ExecutorProvider> executorProviderProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * Unlike the other five providers, this one is never called in this class. get() hands the
     * provider itself to AboutViewModel, so a Handler is obtained only if and when the view model
     * asks for one.
     */
    private final Provider<Handler> handlerProvider;

    private final Provider<EnabledFlagSource> enabledFlagSourceProvider;

    public AboutViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> logDispatcherProvider,
            Provider<ExecutorProvider> executorProviderProvider,
            Provider<Resources> resourcesProvider,
            Provider<Handler> handlerProvider,
            Provider<EnabledFlagSource> enabledFlagSourceProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.executorProviderProvider = executorProviderProvider;
        this.resourcesProvider = resourcesProvider;
        this.handlerProvider = handlerProvider;
        this.enabledFlagSourceProvider = enabledFlagSourceProvider;
    }

    @Override
    public AboutViewModel get() {
        // The argument order must match newInstance: Application, LogDispatcher, ExecutorProvider,
        // Resources, then the Handler provider, then EnabledFlagSource. The five resolved
        // providers are called again on each call, and a new AboutViewModel is built every time.
        return newInstance(
                applicationProvider.get(),
                logDispatcherProvider.get(),
                executorProviderProvider.get(),
                resourcesProvider.get(),
                handlerProvider,
                enabledFlagSourceProvider.get()
        );
    }

    public static AboutViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> logDispatcherProvider,
            Provider<ExecutorProvider> executorProviderProvider,
            Provider<Resources> resourcesProvider,
            Provider<Handler> handlerProvider,
            Provider<EnabledFlagSource> enabledFlagSourceProvider
    ) {
        return new AboutViewModelFactory(
                applicationProvider,
                logDispatcherProvider,
                executorProviderProvider,
                resourcesProvider,
                handlerProvider,
                enabledFlagSourceProvider
        );
    }

    /**
     * Takes the Handler as a Provider rather than a Handler, matching the AboutViewModel
     * constructor. A caller holding an already-created Handler would have to wrap it in a Provider
     * first.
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
