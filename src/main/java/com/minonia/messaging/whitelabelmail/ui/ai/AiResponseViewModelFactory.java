package com.minonia.messaging.whitelabelmail.ui.ai;

import Q5.e_2;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.factory.NetworkUtil;
import app.log.LogDispatcher;
import app.repository.UserInfoRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

public final class AiResponseViewModelFactory implements e_2<AiResponseViewModel> {
  private final T5.a_2<NetworkUtil> configProvider;

  private final T5.a_2<Resources> resourcesProvider;

  private final T5.a_2<UserInfoRepository> accountProvider;

  private final T5.a_2<MessageRepository> messageRepositoryProvider;

  private final T5.a_2<Application> applicationProvider;

  private final T5.a_2<LogDispatcher> preferencesProvider;

  private final T5.a_2<ExecutorProvider> executorProvider;

  public AiResponseViewModelFactory(T5.a_2<NetworkUtil> configProvider,
      T5.a_2<Resources> resourcesProvider, T5.a_2<UserInfoRepository> accountProvider,
      T5.a_2<MessageRepository> messageRepositoryProvider,
      T5.a_2<Application> applicationProvider, T5.a_2<LogDispatcher> preferencesProvider,
      T5.a_2<ExecutorProvider> executorProvider) {
    this.configProvider = configProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountProvider = accountProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.executorProvider = executorProvider;
  }

  public static AiResponseViewModelFactory create(T5.a_2<NetworkUtil> configProvider,
      T5.a_2<Resources> resourcesProvider, T5.a_2<UserInfoRepository> accountProvider,
      T5.a_2<MessageRepository> messageRepositoryProvider,
      T5.a_2<Application> applicationProvider, T5.a_2<LogDispatcher> preferencesProvider,
      T5.a_2<ExecutorProvider> executorProvider) {
    return new AiResponseViewModelFactory(configProvider, resourcesProvider, accountProvider, messageRepositoryProvider, applicationProvider, preferencesProvider, executorProvider);
  }

  public static AiResponseViewModel newInstance(NetworkUtil config, Resources resources,
      UserInfoRepository account, MessageRepository messageRepository, Application app,
      LogDispatcher preferences, ExecutorProvider executorProvider) {
    return new AiResponseViewModel(config, resources, account, messageRepository, app, preferences, executorProvider);
  }

  @Override
  public AiResponseViewModel get() {
    return newInstance(configProvider.get(), resourcesProvider.get(), accountProvider.get(), messageRepositoryProvider.get(), applicationProvider.get(), preferencesProvider.get(), executorProvider.get());
  }
}
