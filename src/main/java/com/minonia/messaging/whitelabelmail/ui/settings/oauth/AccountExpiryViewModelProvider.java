/*
 * Dagger factory that creates an AccountExpiryViewModel from eight dependencies. Construction and
 * create() only keep one provider per dependency. get() resolves each one and hands the values to
 * newInstance, which calls the view model constructor. The order here is application, log,
 * executors, external account repository, tracker, resources, config and validator, which differs
 * from the manage-accounts factory, so arguments must be matched against this class's own
 * constructor.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.oauth;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

import app.repository.ConfigRepository;
import app.repository.ExternalAccountRepository;

public final class AccountExpiryViewModelProvider implements dagger.internal.Factory<AccountExpiryViewModel> {
  /**
   * One provider per view model constructor argument, not resolved until get().
   */
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<ExecutorProvider> executorProviderProvider;

  private final javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final javax.inject.Provider<MailboxOperationTracker> mailboxOperationTrackerProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<Validator> validatorProvider;

  public AccountExpiryViewModelProvider(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExecutorProvider> executorProviderProvider,
      javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      javax.inject.Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<Validator> validatorProvider) {
    // Only stores the providers; no value is requested here.
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
    this.mailboxOperationTrackerProvider = mailboxOperationTrackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.validatorProvider = validatorProvider;
  }

  /**
   * Static equivalent of the constructor for generated component code; each call returns a
   * separate factory.
   */
  public static AccountExpiryViewModelProvider create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExecutorProvider> executorProviderProvider,
      javax.inject.Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      javax.inject.Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<Validator> validatorProvider) {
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
   * Builds the view model from values the caller already has, with no providers involved.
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
    // Arguments reach the view model constructor in this method's parameter order, in which
    // resources comes after the tracker rather than before it.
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

  /**
   * Resolves all eight providers on each call, in declaration order, and returns a new
   * AccountExpiryViewModel every time. This factory caches nothing.
   */
  @Override
  public AccountExpiryViewModel get() {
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
