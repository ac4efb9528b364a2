package com.minonia.messaging.whitelabelmail.ui.settings.oauth;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

import app.repository.ConfigRepository;
import app.repository.ExternalAccountRepository;

/**
 * Builds an AccountExpiryViewModel from eight dependency fields. Here the repository and tracker
 * come before Resources, unlike in the manage-accounts provider.
 */
public final class AccountExpiryViewModelProvider implements Q5.e_2<AccountExpiryViewModel> {
  private final T5.a_2<Application> applicationProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<ExecutorProvider> executorProviderProvider;

  private final T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final T5.a_2<MailboxOperationTracker> mailboxOperationTrackerProvider;

  private final T5.a_2<Resources> resourcesProvider;

  private final T5.a_2<ConfigRepository> configRepositoryProvider;

  private final T5.a_2<Validator> validatorProvider;

  public AccountExpiryViewModelProvider(
      T5.a_2<Application> applicationProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExecutorProvider> executorProviderProvider,
      T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider,
      T5.a_2<MailboxOperationTracker> mailboxOperationTrackerProvider,
      T5.a_2<Resources> resourcesProvider,
      T5.a_2<ConfigRepository> configRepositoryProvider,
      T5.a_2<Validator> validatorProvider) {
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
    this.mailboxOperationTrackerProvider = mailboxOperationTrackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.validatorProvider = validatorProvider;
  }

  public static AccountExpiryViewModelProvider create(
      T5.a_2<Application> applicationProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExecutorProvider> executorProviderProvider,
      T5.a_2<ExternalAccountRepository> externalAccountRepositoryProvider,
      T5.a_2<MailboxOperationTracker> mailboxOperationTrackerProvider,
      T5.a_2<Resources> resourcesProvider,
      T5.a_2<ConfigRepository> configRepositoryProvider,
      T5.a_2<Validator> validatorProvider) {
    return new AccountExpiryViewModelProvider(
        applicationProvider,
        logDispatcherProvider,
        executorProviderProvider,
        externalAccountRepositoryProvider,
        mailboxOperationTrackerProvider,
        resourcesProvider,
        configRepositoryProvider,
        validatorProvider);
  }

  /**
   * The argument order must follow the AccountExpiryViewModel constructor; all parameter types
   * differ, so a swap fails to compile.
   */
  public static AccountExpiryViewModel newInstance(
      Application application,
      LogDispatcher logDispatcher,
      ExecutorProvider executorProvider,
      ExternalAccountRepository externalAccountRepository,
      MailboxOperationTracker mailboxOperationTracker,
      Resources resources,
      ConfigRepository configRepository,
      Validator validator) {
    return new AccountExpiryViewModel(
        application,
        logDispatcher,
        executorProvider,
        externalAccountRepository,
        mailboxOperationTracker,
        resources,
        configRepository,
        validator);
  }

  @Override
  public AccountExpiryViewModel get() {
    // Each call reads every field's get() and constructs a new view model.
    return newInstance(
        applicationProvider.get(),
        logDispatcherProvider.get(),
        executorProviderProvider.get(),
        externalAccountRepositoryProvider.get(),
        mailboxOperationTrackerProvider.get(),
        resourcesProvider.get(),
        configRepositoryProvider.get(),
        validatorProvider.get());
  }
}
