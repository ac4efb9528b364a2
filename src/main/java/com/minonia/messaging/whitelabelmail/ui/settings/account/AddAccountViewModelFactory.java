package com.minonia.messaging.whitelabelmail.ui.settings.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.ExternalAccountRepository;
import app.repository.ConfigRepository;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;

/**
 * The field names do not match the types they hold, so go by the types. Each get() resolves all
 * eight providers again and builds a new AddAccountViewModel from them.
 */
public final class AddAccountViewModelFactory implements Factory<AddAccountViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> dataSourceProvider;

    private final Provider<ExecutorProvider> repositoryProvider;

    private final Provider<ExternalAccountRepository> serviceProvider;

    private final Provider<MailboxOperationTracker> viewModelProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<ConfigRepository> mailboxProvider;

    private final Provider<Validator> validatorProvider;

    public AddAccountViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> dataSourceProvider,
            Provider<ExecutorProvider> repositoryProvider,
            Provider<ExternalAccountRepository> serviceProvider,
            Provider<MailboxOperationTracker> viewModelProvider,
            Provider<Resources> resourcesProvider,
            Provider<ConfigRepository> mailboxProvider,
            Provider<Validator> validatorProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.viewModelProvider = viewModelProvider;
        this.resourcesProvider = resourcesProvider;

        this.mailboxProvider = mailboxProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public AddAccountViewModel get() {
        // The argument order must match newInstance and the AddAccountViewModel constructor. The
        // order is Application, LogDispatcher, ExecutorProvider, ExternalAccountRepository,
        // MailboxOperationTracker, Resources, ConfigRepository, Validator. All eight types are
        // distinct, so swapping two fails to compile rather than wiring the wrong object.
        return newInstance(
                applicationProvider.get(),
                dataSourceProvider.get(),
                repositoryProvider.get(),
                serviceProvider.get(),
                viewModelProvider.get(),
                resourcesProvider.get(),
                mailboxProvider.get(),
                validatorProvider.get()
        );
    }

    public static AddAccountViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> dataSourceProvider,
            Provider<ExecutorProvider> repositoryProvider,
            Provider<ExternalAccountRepository> serviceProvider,
            Provider<MailboxOperationTracker> viewModelProvider,
            Provider<Resources> resourcesProvider,
            Provider<ConfigRepository> mailboxProvider,
            Provider<Validator> validatorProvider
    ) {
        return new AddAccountViewModelFactory(
                applicationProvider,
                dataSourceProvider,
                repositoryProvider,
                serviceProvider,
                viewModelProvider,
                resourcesProvider,
                mailboxProvider,
                validatorProvider
        );
    }

    /**
     * Static entry point that takes resolved values rather than providers. It passes them through
     * unchanged in the same order.
     */
    public static AddAccountViewModel newInstance(
            Application application,
            LogDispatcher logDispatcher,
            ExecutorProvider concurrencyProvider,
            ExternalAccountRepository serviceRepository,
            MailboxOperationTracker mailboxOperationTracker,
            Resources resources,
            ConfigRepository configRepository,
            Validator validator
    ) {
        return new AddAccountViewModel(
                application,
                logDispatcher,
                concurrencyProvider,
                serviceRepository,
                mailboxOperationTracker,
                resources,
                configRepository,
                validator
        );
    }
}
