package com.minonia.messaging.whitelabelmail.ui.messages;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.UserInfoRepository;

/**
 * Builds a new UserInfoSyncImpl on every get() call. Providers are stored only and are not
 * resolved until then.
 */
public final class UserInfoSyncFactory implements Factory<UserInfoSyncImpl> {
  private final Provider<UserInfoRepository> userRepositoryProvider;

  private final Provider<ExecutorProvider> executorsProvider;

  private final Provider<LogDispatcher> loggerProvider;

  public UserInfoSyncFactory(Provider<UserInfoRepository> userRepositoryProvider,
      Provider<ExecutorProvider> executorsProvider, Provider<LogDispatcher> loggerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.executorsProvider = executorsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserInfoSyncImpl get() {
    // Arguments resolve left to right in the constructor's order. If a provider throws, no
    // instance is built.
    return newInstance(userRepositoryProvider.get(), executorsProvider.get(), loggerProvider.get());
  }

  public static UserInfoSyncFactory create(Provider<UserInfoRepository> userRepositoryProvider,
      Provider<ExecutorProvider> executorsProvider, Provider<LogDispatcher> loggerProvider) {
    return new UserInfoSyncFactory(userRepositoryProvider, executorsProvider, loggerProvider);
  }

  /**
   * Builds the instance directly from resolved dependencies, with no Provider involved.
   */
  public static UserInfoSyncImpl newInstance(UserInfoRepository userRepository,
      ExecutorProvider executors, LogDispatcher logger) {
    return new UserInfoSyncImpl(userRepository, executors, logger);
  }
}
