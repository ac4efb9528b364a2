/*
 * Wires AddAccountViewModel through Dagger. Eight providers are captured at construction and
 * resolved in get(), and their results go to the static newInstance, which calls the
 * AddAccountViewModel constructor. create is a static equivalent of the constructor, and
 * newInstance can be called directly with objects already in hand. Among the inputs is a
 * MailboxOperationTracker, the type that AccountViewModelFactory in this package builds.
 */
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
 * Each get() resolves all eight providers again and builds a new AddAccountViewModel from them.
 */
public final class AddAccountViewModelFactory implements Factory<AddAccountViewModel> {
    /**
     * Each of the eight fields holds a provider, not a resolved object, and cannot change once the
     * constructor has run.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> logDispatcherProvider;

    private final Provider<ExecutorProvider> executorProviderProvider;

    private final Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

    /**
     * Supplies the MailboxOperationTracker that newInstance passes to the view model;
     * AccountViewModelFactory builds this type from an AnalyticsReporter.
     */
    private final Provider<MailboxOperationTracker> mailboxOperationTrackerProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Supplies the Validator; AccountDetailsFragmentInjector places the same Validator type into
     * AccountDetailsFragment.
     */
    private final Provider<Validator> validatorProvider;

    /**
     * Only stores the providers and calls none of them, so a failing dependency shows up at get()
     * rather than here.
     */
    public AddAccountViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> logDispatcherProvider,
            Provider<ExecutorProvider> executorProviderProvider,
            Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
            Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
            Provider<Resources> resourcesProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<Validator> validatorProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.executorProviderProvider = executorProviderProvider;
        this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
        this.mailboxOperationTrackerProvider = mailboxOperationTrackerProvider;
        this.resourcesProvider = resourcesProvider;

        this.configRepositoryProvider = configRepositoryProvider;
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
                logDispatcherProvider.get(),
                executorProviderProvider.get(),
                externalAccountRepositoryProvider.get(),
                mailboxOperationTrackerProvider.get(),
                resourcesProvider.get(),
                configRepositoryProvider.get(),
                validatorProvider.get()
        );
    }

    /**
     * Static counterpart of the constructor, taking the same eight providers in the same order.
     */
    public static AddAccountViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<LogDispatcher> logDispatcherProvider,
            Provider<ExecutorProvider> executorProviderProvider,
            Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
            Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
            Provider<Resources> resourcesProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<Validator> validatorProvider
    ) {
        return new AddAccountViewModelFactory(
                applicationProvider,
                logDispatcherProvider,
                executorProviderProvider,
                externalAccountRepositoryProvider,
                mailboxOperationTrackerProvider,
                resourcesProvider,
                configRepositoryProvider,
                validatorProvider
        );
    }

    /**
     * Builds the view model from resolved objects with no provider calls. The parameter
     * serviceRepository receives the ExternalAccountRepository, and concurrencyProvider receives
     * the ExecutorProvider; both go to the constructor in the same positions get() uses.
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
