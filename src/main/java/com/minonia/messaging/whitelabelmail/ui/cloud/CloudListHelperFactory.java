/*
 * Dependency-injection factory that builds a CloudStorageSyncer from five providers. create wraps
 * the providers in a factory instance. Each get() then pulls one value from every provider and
 * hands them to newInstance, which calls the constructor in a fixed argument order.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import dagger.internal.Factory;
import javax.inject.Provider;

import account.preferences.AccountPreferences;

import app.concurrency.ExecutorProvider;
import app.factory.NetworkUtil;
import app.log.LogDispatcher;
import app.repository.StorageRepository;

public final class CloudListHelperFactory implements Factory<CloudStorageSyncer> {
  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<ExecutorProvider> executorProviderProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<StorageRepository> repositoryProvider;

  public CloudListHelperFactory(Provider<LogDispatcher> logDispatcherProvider,
      Provider<ExecutorProvider> executorProviderProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<StorageRepository> repositoryProvider) {
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CloudStorageSyncer get() {
    // Nothing is cached here: every call constructs a new CloudStorageSyncer, although the
    // providers themselves may return shared dependencies.
    return newInstance(logDispatcherProvider.get(), executorProviderProvider.get(), networkUtilProvider.get(), accountPreferencesProvider.get(), repositoryProvider.get());
  }

  public static CloudListHelperFactory create(Provider<LogDispatcher> logDispatcherProvider,
      Provider<ExecutorProvider> executorProviderProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<StorageRepository> repositoryProvider) {
    return new CloudListHelperFactory(logDispatcherProvider, executorProviderProvider, networkUtilProvider, accountPreferencesProvider, repositoryProvider);
  }

  /**
   * Usable without providers. The argument order (log, executor, network utility, preferences,
   * repository) must match the CloudStorageSyncer constructor.
   */
  public static CloudStorageSyncer newInstance(LogDispatcher log,
      ExecutorProvider executorProvider, NetworkUtil networkUtil,
      AccountPreferences accountPreferences, StorageRepository repository) {
    return new CloudStorageSyncer(log, executorProvider, networkUtil, accountPreferences, repository);
  }
}
