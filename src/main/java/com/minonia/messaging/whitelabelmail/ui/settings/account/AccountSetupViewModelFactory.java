package com.minonia.messaging.whitelabelmail.ui.settings.account;

import Q5.e_2;

import T5.a_2;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

/**
 * Builds an AccountSettingsViewModel, not an AccountSetup type, despite the class name. Every
 * get() resolves its four providers again, so each call returns a new view model.
 */
public final class AccountSetupViewModelFactory implements e_2<AccountSettingsViewModel> {
    private final a_2<Application> applicationProvider;

    private final a_2<LogDispatcher> dataSourceProvider;

    private final a_2<ExecutorProvider> repositoryProvider;

    private final a_2<Resources> resourcesProvider;

    public AccountSetupViewModelFactory(
            a_2<Application> applicationProvider,
            a_2<LogDispatcher> dataSourceProvider,
            a_2<ExecutorProvider> repositoryProvider,
            a_2<Resources> resourcesProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public AccountSettingsViewModel get() {
        // The order Application, LogDispatcher, ExecutorProvider, Resources must stay aligned with
        // newInstance and the view model constructor. All four types differ, so a swap is caught
        // at compile time.
        return newInstance(
                applicationProvider.get(),
                dataSourceProvider.get(),
                repositoryProvider.get(),
                resourcesProvider.get()
        );
    }

    public static AccountSetupViewModelFactory create(
            a_2<Application> applicationProvider,
            a_2<LogDispatcher> dataSourceProvider,
            a_2<ExecutorProvider> repositoryProvider,
            a_2<Resources> resourcesProvider
    ) {
        return new AccountSetupViewModelFactory(
                applicationProvider,
                dataSourceProvider,
                repositoryProvider,
                resourcesProvider
        );
    }

    public static AccountSettingsViewModel newInstance(Application application,
            LogDispatcher logDispatcher,
            ExecutorProvider concurrencyProvider,
            Resources resources) {
        return new AccountSettingsViewModel(application, logDispatcher, concurrencyProvider, resources);
    }
}
