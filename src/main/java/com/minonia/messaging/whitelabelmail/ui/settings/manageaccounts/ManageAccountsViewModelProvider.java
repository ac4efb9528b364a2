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

/**
 * Builds a ManageAccountsViewModel from ten dependency fields, each read through its get() only
 * when this get() runs.
 */
public final class ManageAccountsViewModelProvider
    implements Q5.e_2<ManageAccountsViewModel> {
  private final T5.a_2<Application> applicationProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<ExecutorProvider> executorProviderProvider;

  private final T5.a_2<Resources> resourcesProvider;

  private final T5.a_2<ActiveAccountStore> activeAccountStoreProvider;

  private final T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final T5.a_2<MailboxOperationTracker> mailboxOperationTrackerProvider;

  private final T5.a_2<Validator> validatorProvider;

  private final T5.a_2<ConfigRepository> configRepositoryProvider;

  private final T5.a_2<AuthenticationRepository> authenticationRepositoryProvider;

  public ManageAccountsViewModelProvider(T5.a_2<Application> applicationProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExecutorProvider> executorProviderProvider,
      T5.a_2<Resources> resourcesProvider,
      T5.a_2<ActiveAccountStore> activeAccountStoreProvider,
      T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider,
      T5.a_2<MailboxOperationTracker> mailboxOperationTrackerProvider,
      T5.a_2<Validator> validatorProvider, T5.a_2<ConfigRepository> configRepositoryProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider) {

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
   * Takes the same parameters, in the same order, as the constructor.
   */
  public static ManageAccountsViewModelProvider create(
      T5.a_2<Application> applicationProvider, T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExecutorProvider> executorProviderProvider,
      T5.a_2<Resources> resourcesProvider,
      T5.a_2<ActiveAccountStore> activeAccountStoreProvider,
      T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider,
      T5.a_2<MailboxOperationTracker> mailboxOperationTrackerProvider,
      T5.a_2<Validator> validatorProvider, T5.a_2<ConfigRepository> configRepositoryProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider) {

    return new ManageAccountsViewModelProvider(applicationProvider, logDispatcherProvider,
        executorProviderProvider, resourcesProvider, activeAccountStoreProvider,
        externalAccountRepositoryProvider, mailboxOperationTrackerProvider, validatorProvider,
        configRepositoryProvider, authenticationRepositoryProvider);
  }

  /**
   * Builds from ready instances; the argument order must follow the ManageAccountsViewModel
   * constructor.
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

  @Override
  public ManageAccountsViewModel get() {
    // get() is called on every field each time, and a new view model is constructed on every call.
    ManageAccountsViewModel manageAccountsViewModel =
        newInstance(applicationProvider.get(), logDispatcherProvider.get(),
            executorProviderProvider.get(), resourcesProvider.get(), activeAccountStoreProvider.get(),
            externalAccountRepositoryProvider.get(), mailboxOperationTrackerProvider.get(),
            validatorProvider.get(), configRepositoryProvider.get(),
            authenticationRepositoryProvider.get());

    return manageAccountsViewModel;
  }
}
