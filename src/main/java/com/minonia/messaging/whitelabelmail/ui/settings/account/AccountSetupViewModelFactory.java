/*
 * Dagger factory that builds an AccountSettingsViewModel from four providers: Application,
 * LogDispatcher, ExecutorProvider and Resources. get() resolves all four and passes them to the
 * static newInstance, which calls the view model's constructor in that same order. create is a
 * static wrapper over the constructor.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

public final class AccountSetupViewModelFactory implements Factory<AccountSettingsViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> logDispatcherProvider;

    private final Provider<ExecutorProvider> executorProviderProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * Stores the four providers without calling them, so no dependency is resolved until get()
     * runs.
     */
    public AccountSetupViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> logDispatcherProvider,
            Provider<ExecutorProvider> executorProviderProvider,
            Provider<Resources> resourcesProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.executorProviderProvider = executorProviderProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public AccountSettingsViewModel get() {
        // Resolves each provider on every call and builds a new AccountSettingsViewModel each
        // time; the argument order here must match newInstance.
        return newInstance(
                applicationProvider.get(),
                logDispatcherProvider.get(),
                executorProviderProvider.get(),
                resourcesProvider.get()
        );
    }

    public static AccountSetupViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> logDispatcherProvider,
            Provider<ExecutorProvider> executorProviderProvider,
            Provider<Resources> resourcesProvider
    ) {
        return new AccountSetupViewModelFactory(
                applicationProvider,
                logDispatcherProvider,
                executorProviderProvider,
                resourcesProvider
        );
    }

    /**
     * Builds from objects already resolved, with no provider calls; the ExecutorProvider arrives
     * under the parameter name concurrencyProvider.
     */
    public static AccountSettingsViewModel newInstance(Application application,
            LogDispatcher logDispatcher,
            ExecutorProvider concurrencyProvider,
            Resources resources) {
        return new AccountSettingsViewModel(application, logDispatcher, concurrencyProvider, resources);
    }
}
