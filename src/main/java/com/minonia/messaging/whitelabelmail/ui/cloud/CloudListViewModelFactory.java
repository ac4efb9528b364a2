/*
 * Dependency-injection factory for CloudListViewModel. create wraps nine providers in a factory
 * instance. Each get() pulls one value from every provider and passes them to newInstance, which
 * calls the view model constructor.
 */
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

public final class CloudListViewModelFactory implements Factory<CloudListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<ExecutorProvider> executorProviderProvider;

  private final Provider<StorageRepository> repositoryProvider;

  private final Provider<NameIndexResolver> nameIndexResolverProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<MediaFile> mediaFileProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<CloudListAnalytics> cloudListAnalyticsProvider;

  /**
   * Only stores the providers; no dependency is requested until get() is called.
   */
  public CloudListViewModelFactory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider,
      Provider<StorageRepository> repositoryProvider,
      Provider<NameIndexResolver> nameIndexResolverProvider, Provider<Resources> resourcesProvider,
      Provider<MediaFile> mediaFileProvider, Provider<AccountPreferences> accountPreferencesProvider,
      Provider<CloudListAnalytics> cloudListAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.repositoryProvider = repositoryProvider;
    this.nameIndexResolverProvider = nameIndexResolverProvider;
    this.resourcesProvider = resourcesProvider;
    this.mediaFileProvider = mediaFileProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.cloudListAnalyticsProvider = cloudListAnalyticsProvider;
  }

  @Override
  public CloudListViewModel get() {
    // A new view model is constructed on every call; whether its dependencies are shared depends
    // on the providers.
    return newInstance(applicationProvider.get(), logDispatcherProvider.get(), executorProviderProvider.get(), repositoryProvider.get(), nameIndexResolverProvider.get(), resourcesProvider.get(), mediaFileProvider.get(), accountPreferencesProvider.get(), cloudListAnalyticsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static CloudListViewModelFactory create(Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider,
      Provider<StorageRepository> repositoryProvider,
      Provider<NameIndexResolver> nameIndexResolverProvider, Provider<Resources> resourcesProvider,
      Provider<MediaFile> mediaFileProvider, Provider<AccountPreferences> accountPreferencesProvider,
      Provider<CloudListAnalytics> cloudListAnalyticsProvider) {
    return new CloudListViewModelFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, repositoryProvider, nameIndexResolverProvider, resourcesProvider, mediaFileProvider, accountPreferencesProvider, cloudListAnalyticsProvider);
  }

  /**
   * mediaFileProvider feeds fileInfo. The argument order must match the view model constructor.
   */
  public static CloudListViewModel newInstance(Application application, LogDispatcher logDispatcher,
      ExecutorProvider executorProvider, StorageRepository repository, NameIndexResolver nameIndexResolver,
      Resources resources, MediaFile fileInfo, AccountPreferences accountPreferences,
      CloudListAnalytics analyticsHandler) {
    // CloudListViewModel's constructor is package-private, so this call compiles only because the
    // factory sits in the same package.
    return new CloudListViewModel(application, logDispatcher, executorProvider, repository, nameIndexResolver, resources, fileInfo, accountPreferences, analyticsHandler);
  }
}
