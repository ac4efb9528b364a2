/*
 * Dagger factory that builds a ManageAccountsViewModel from ten dependencies. The constructor and
 * create() only keep one javax.inject.Provider per dependency. Nothing is resolved until get(),
 * which pulls a value from each provider and hands them to newInstance, which calls the view model
 * constructor. The parameter order is identical in the constructor, create(), newInstance and the
 * view model constructor, so adding or reordering a dependency means changing all four together.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;
import app.repository.ExternalAccountRepository;

public final class ManageAccountsViewModelProvider
    implements dagger.internal.Factory<ManageAccountsViewModel> {
  /**
   * Each provider field supplies one view model constructor argument and is held unresolved until
   * get() runs.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<ExecutorProvider> executorProviderProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider;

  private final javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final javax.inject.Provider<MailboxOperationTracker> mailboxOperationTrackerProvider;

  private final javax.inject.Provider<Validator> validatorProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public ManageAccountsViewModelProvider(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExecutorProvider> executorProviderProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider,
      javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      javax.inject.Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
      javax.inject.Provider<Validator> validatorProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {

    // Only stores the providers. None is called here, so a dependency that cannot be supplied
    // shows up in get(), not during construction.
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.resourcesProvider = resourcesProvider;
    this.activeAccountStoreProvider = activeAccountStoreProvider;
    this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
    this.mailboxOperationTrackerProvider = mailboxOperationTrackerProvider;
    this.validatorProvider = validatorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor for generated component code. It does no extra work and
   * returns a separate factory on each call.
   */
  public static ManageAccountsViewModelProvider create(
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExecutorProvider> executorProviderProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider,
      javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      javax.inject.Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
      javax.inject.Provider<Validator> validatorProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {

    return new ManageAccountsViewModelProvider(applicationProvider, logDispatcherProvider,
        executorProviderProvider, resourcesProvider, activeAccountStoreProvider,
        externalAccountRepositoryProvider, mailboxOperationTrackerProvider, validatorProvider,
        configRepositoryProvider, authenticationRepositoryProvider);
  }

  /**
   * Builds the view model straight from values the caller already holds, with no providers
   * involved. Arguments pass through unchanged and in the same order.
   */
  public static ManageAccountsViewModel newInstance(Application application,
      LogDispatcher logDispatcher, ExecutorProvider executorProvider, Resources resources,
      ActiveAccountStore activeAccountStore,
      ExternalAccountRepository externalAccountRepository,
      MailboxOperationTracker mailboxOperationTracker, Validator validator,
      ConfigRepository configRepository,
      AuthenticationRepository authenticationRepository) {
    return new ManageAccountsViewModel(application, logDispatcher, executorProvider, resources,
        activeAccountStore, externalAccountRepository, mailboxOperationTracker, validator,
        configRepository, authenticationRepository);
  }

  /**
   * Calls each provider's get() once per invocation, in parameter order, so every call yields a
   * new ManageAccountsViewModel. Whether the dependencies themselves are shared is decided by the
   * providers, not by this factory.
   */
  @Override
  public ManageAccountsViewModel get() {
    ManageAccountsViewModel manageAccountsViewModel =
        newInstance(applicationProvider.get(), logDispatcherProvider.get(),
            executorProviderProvider.get(), resourcesProvider.get(), activeAccountStoreProvider.get(),
            externalAccountRepositoryProvider.get(), mailboxOperationTrackerProvider.get(),
            validatorProvider.get(), configRepositoryProvider.get(),
            authenticationRepositoryProvider.get());

    return manageAccountsViewModel;
  }
}
