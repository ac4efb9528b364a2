package com.minonia.messaging.whitelabelmail.ui.cloud;

import dagger.internal.Factory;
import javax.inject.Provider;

import account.preferences.AccountPreferences;

import app.concurrency.ExecutorProvider;
import app.factory.NetworkUtil;
import app.log.LogDispatcher;
import app.repository.StorageRepository;

/**
 * Factory for CloudStorageSyncer. Each get() reads all five providers again and returns a new
 * instance.
 */
public final class CloudListHelperFactory implements Factory<CloudStorageSyncer> {
  private final Provider<LogDispatcher> sessionProvider;

  private final Provider<ExecutorProvider> configProvider;

  /**
   * Supplies the NetworkUtil argument.
   */
  private final Provider<NetworkUtil> fileProvider;

  private final Provider<AccountPreferences> quotaProvider;

  private final Provider<StorageRepository> repositoryProvider;

  public CloudListHelperFactory(Provider<LogDispatcher> sessionProvider,
      Provider<ExecutorProvider> configProvider, Provider<NetworkUtil> fileProvider,
      Provider<AccountPreferences> quotaProvider,
      Provider<StorageRepository> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.fileProvider = fileProvider;
    this.quotaProvider = quotaProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CloudStorageSyncer get() {
    return newInstance(sessionProvider.get(), configProvider.get(), fileProvider.get(), quotaProvider.get(), repositoryProvider.get());
  }

  public static CloudListHelperFactory create(Provider<LogDispatcher> sessionProvider,
      Provider<ExecutorProvider> configProvider, Provider<NetworkUtil> fileProvider,
      Provider<AccountPreferences> quotaProvider,
      Provider<StorageRepository> repositoryProvider) {
    return new CloudListHelperFactory(sessionProvider, configProvider, fileProvider, quotaProvider, repositoryProvider);
  }

  /**
   * Arguments are passed in the syncer constructor's order: log, executors, network util, account
   * preferences, repository.
   */
  public static CloudStorageSyncer newInstance(LogDispatcher log,
      ExecutorProvider appExecutors, NetworkUtil networkUtil,
      AccountPreferences quotaSource, StorageRepository repository) {
    return new CloudStorageSyncer(log, appExecutors, networkUtil, quotaSource, repository);
  }
}
