package com.minonia.messaging.whitelabelmail.ui.settings.account;

import Q5.e_2;

import T5.a_2;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import repository.BaseRepository;
import app.repository.ConfigRepository;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;

/**
 * The field names do not match the types they hold, so go by the types. Each get() resolves all
 * eight providers again and builds a new AddAccountViewModel from them.
 */
public final class AddAccountViewModelFactory implements e_2<AddAccountViewModel> {
    private final a_2<Application> applicationProvider;

    private final a_2<LogDispatcher> dataSourceProvider;

    private final a_2<ExecutorProvider> repositoryProvider;

    private final a_2<BaseRepository> serviceProvider;

    private final a_2<MailboxOperationTracker> viewModelProvider;

    private final a_2<Resources> resourcesProvider;

    private final a_2<ConfigRepository> mailboxProvider;

    private final a_2<Validator> validatorProvider;

    public AddAccountViewModelFactory(
            a_2<Application> applicationProvider,
            a_2<LogDispatcher> dataSourceProvider,
            a_2<ExecutorProvider> repositoryProvider,
            a_2<BaseRepository> serviceProvider,
            a_2<MailboxOperationTracker> viewModelProvider,
            a_2<Resources> resourcesProvider,
            a_2<ConfigRepository> mailboxProvider,
            a_2<Validator> validatorProvider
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
        // order is Application, LogDispatcher, ExecutorProvider, BaseRepository,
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
            a_2<Application> applicationProvider,
            a_2<LogDispatcher> dataSourceProvider,
            a_2<ExecutorProvider> repositoryProvider,
            a_2<BaseRepository> serviceProvider,
            a_2<MailboxOperationTracker> viewModelProvider,
            a_2<Resources> resourcesProvider,
            a_2<ConfigRepository> mailboxProvider,
            a_2<Validator> validatorProvider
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
            BaseRepository serviceRepository,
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
