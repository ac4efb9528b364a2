package com.minonia.messaging.whitelabelmail.ui.cloud;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

import account.preferences.AccountPreferences;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.StorageRepository;

import app.messaging.NameIndexResolver;

import media.MediaFile;

/**
 * Factory that injects every dependency of the view model. Each get() reads every provider again
 * and builds a new instance.
 */
public final class CloudListViewModelFactory implements Factory<CloudListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> sessionProvider;

  private final Provider<ExecutorProvider> configProvider;

  private final Provider<StorageRepository> repositoryProvider;

  private final Provider<NameIndexResolver> storageProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<MediaFile> mimeProvider;

  private final Provider<AccountPreferences> quotaProvider;

  private final Provider<CloudListAnalytics> listenerProvider;

  public CloudListViewModelFactory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> sessionProvider, Provider<ExecutorProvider> configProvider,
      Provider<StorageRepository> repositoryProvider,
      Provider<NameIndexResolver> storageProvider, Provider<Resources> resourcesProvider,
      Provider<MediaFile> mimeProvider, Provider<AccountPreferences> quotaProvider,
      Provider<CloudListAnalytics> listenerProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.resourcesProvider = resourcesProvider;
    this.mimeProvider = mimeProvider;
    this.quotaProvider = quotaProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public CloudListViewModel get() {
    // Providers are read in constructor-argument order.
    return newInstance(applicationProvider.get(), sessionProvider.get(), configProvider.get(), repositoryProvider.get(), storageProvider.get(), resourcesProvider.get(), mimeProvider.get(), quotaProvider.get(), listenerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers without reading them.
   */
  public static CloudListViewModelFactory create(Provider<Application> applicationProvider,
      Provider<LogDispatcher> sessionProvider, Provider<ExecutorProvider> configProvider,
      Provider<StorageRepository> repositoryProvider,
      Provider<NameIndexResolver> storageProvider, Provider<Resources> resourcesProvider,
      Provider<MediaFile> mimeProvider, Provider<AccountPreferences> quotaProvider,
      Provider<CloudListAnalytics> listenerProvider) {
    return new CloudListViewModelFactory(applicationProvider, sessionProvider, configProvider, repositoryProvider, storageProvider, resourcesProvider, mimeProvider, quotaProvider, listenerProvider);
  }

  /**
   * storageProvider feeds iconMapper, and mimeProvider feeds fileInfo. The argument order must
   * match the view model constructor.
   */
  public static CloudListViewModel newInstance(Application application, LogDispatcher session,
      ExecutorProvider configuration, StorageRepository repository, NameIndexResolver iconMapper,
      Resources resources, MediaFile fileInfo, AccountPreferences quotaSource,
      CloudListAnalytics analyticsHandler) {
    return new CloudListViewModel(application, session, configuration, repository, iconMapper, resources, fileInfo, quotaSource, analyticsHandler);
  }
}
