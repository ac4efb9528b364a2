/*
 * Dagger Factory for UserInfoSyncImpl. It keeps Providers for the user info repository, the
 * executor source and the log dispatcher, and on each get() resolves all three and builds a fresh
 * instance. Each instance owns its own LiveData, so two get() calls give observers separate sync
 * states.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.UserInfoRepository;

public final class UserInfoSyncFactory implements Factory<UserInfoSyncImpl> {
  private final Provider<UserInfoRepository> userRepositoryProvider;

  private final Provider<ExecutorProvider> executorProviderProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  public UserInfoSyncFactory(Provider<UserInfoRepository> userRepositoryProvider,
      Provider<ExecutorProvider> executorProviderProvider, Provider<LogDispatcher> logDispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.logDispatcherProvider = logDispatcherProvider;
  }

  @Override
  public UserInfoSyncImpl get() {
    // Arguments go in the order repository, executors, logger, matching UserInfoSyncImpl's
    // constructor. Their types differ, so a mix-up would not compile.
    return newInstance(userRepositoryProvider.get(), executorProviderProvider.get(), logDispatcherProvider.get());
  }

  public static UserInfoSyncFactory create(Provider<UserInfoRepository> userRepositoryProvider,
      Provider<ExecutorProvider> executorProviderProvider, Provider<LogDispatcher> logDispatcherProvider) {
    return new UserInfoSyncFactory(userRepositoryProvider, executorProviderProvider, logDispatcherProvider);
  }

  public static UserInfoSyncImpl newInstance(UserInfoRepository userRepository,
      ExecutorProvider executorProvider, LogDispatcher logDispatcher) {
    return new UserInfoSyncImpl(userRepository, executorProvider, logDispatcher);
  }
}
