/*
 * Dagger factory that builds AiResponseViewModel from seven providers. The providers stay
 * unresolved until get(), which pulls one value from each and hands them to newInstance in
 * constructor order. create only wraps the constructor, and newInstance lets a caller build the
 * view model from instances it already holds, skipping the providers.
 */
package com.minonia.messaging.whitelabelmail.ui.ai;

import dagger.internal.Factory;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.factory.NetworkUtil;
import app.log.LogDispatcher;
import app.repository.UserInfoRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

public final class AiResponseViewModelFactory implements Factory<AiResponseViewModel> {
  /**
   * Only each provider's position matters: get() passes them to the view model constructor in this
   * field order, whatever the field is called (preferencesProvider, for example, supplies a
   * LogDispatcher).
   */
  private final javax.inject.Provider<NetworkUtil> configProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<UserInfoRepository> accountProvider;

  private final javax.inject.Provider<MessageRepository> messageRepositoryProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<LogDispatcher> preferencesProvider;

  private final javax.inject.Provider<ExecutorProvider> executorProvider;

  public AiResponseViewModelFactory(javax.inject.Provider<NetworkUtil> configProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<UserInfoRepository> accountProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LogDispatcher> preferencesProvider,
      javax.inject.Provider<ExecutorProvider> executorProvider) {
    this.configProvider = configProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountProvider = accountProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.executorProvider = executorProvider;
  }

  public static AiResponseViewModelFactory create(javax.inject.Provider<NetworkUtil> configProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<UserInfoRepository> accountProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LogDispatcher> preferencesProvider,
      javax.inject.Provider<ExecutorProvider> executorProvider) {
    return new AiResponseViewModelFactory(configProvider, resourcesProvider, accountProvider, messageRepositoryProvider, applicationProvider, preferencesProvider, executorProvider);
  }

  public static AiResponseViewModel newInstance(NetworkUtil config, Resources resources,
      UserInfoRepository account, MessageRepository messageRepository, Application app,
      LogDispatcher preferences, ExecutorProvider executorProvider) {
    // Argument order must match the AiResponseViewModel constructor exactly; no provider is
    // consulted here.
    return new AiResponseViewModel(config, resources, account, messageRepository, app, preferences, executorProvider);
  }

  @Override
  public AiResponseViewModel get() {
    // Every call resolves each provider again and builds a new view model, so whether dependencies
    // are shared between view models depends only on how the providers themselves are scoped.
    return newInstance(configProvider.get(), resourcesProvider.get(), accountProvider.get(), messageRepositoryProvider.get(), applicationProvider.get(), preferencesProvider.get(), executorProvider.get());
  }
}
