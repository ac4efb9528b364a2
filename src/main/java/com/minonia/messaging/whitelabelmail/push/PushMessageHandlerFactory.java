package com.minonia.messaging.whitelabelmail.push;

import T5.a_2;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

import app.concurrency.ExecutorProvider;

import app.log.LogDispatcher;

import app.repository.AuthenticationRepository;
import app.repository.BaseRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;

import system.MockableSystem;

/**
 * Factory for creating instances of {@link PushMessageHandler}.
 */
public final class PushMessageHandlerFactory implements Q5.e_2<PushMessageHandler> {
  /**
   * Each dependency is held as a provider and read only in get(), so building the factory creates
   * none of them.
   */
  private final a_2<PushNotificationHelper> notificationHelperProvider;

  private final a_2<LogDispatcher> loggerProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ExecutorProvider> executorProvider;

  private final a_2<MessageRepository> messageRepositoryProvider;

  private final a_2<FolderRepository> folderRepositoryProvider;

  private final a_2<UserInfoRepository> userInfoRepositoryProvider;

  private final a_2<BaseRepository> baseRepositoryProvider;

  private final a_2<AuthenticationRepository> authenticationRepositoryProvider;

  private final a_2<MockableSystem> mockableSystemProvider;

  public PushMessageHandlerFactory(
    a_2<PushNotificationHelper> notificationHelperProvider,
    a_2<LogDispatcher> loggerProvider,
    a_2<Gson> gsonProvider,
    a_2<Resources> resourcesProvider,
    a_2<ExecutorProvider> executorProvider,
    a_2<MessageRepository> messageRepositoryProvider,
    a_2<FolderRepository> folderRepositoryProvider,
    a_2<UserInfoRepository> userInfoRepositoryProvider,
    a_2<BaseRepository> baseRepositoryProvider,
    a_2<AuthenticationRepository> authenticationRepositoryProvider,
    a_2<MockableSystem> mockableSystemProvider) {

    this.notificationHelperProvider = notificationHelperProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
    this.resourcesProvider = resourcesProvider;
    this.executorProvider = executorProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.mockableSystemProvider = mockableSystemProvider;
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static PushMessageHandlerFactory create(
    a_2<PushNotificationHelper> notificationHelperProvider,
    a_2<LogDispatcher> loggerProvider,
    a_2<Gson> gsonProvider,
    a_2<Resources> resourcesProvider,
    a_2<ExecutorProvider> executorProvider,
    a_2<MessageRepository> messageRepositoryProvider,
    a_2<FolderRepository> folderRepositoryProvider,
    a_2<UserInfoRepository> userInfoRepositoryProvider,
    a_2<BaseRepository> baseRepositoryProvider,
    a_2<AuthenticationRepository> authenticationRepositoryProvider,
    a_2<MockableSystem> mockableSystemProvider) {

    return new PushMessageHandlerFactory(notificationHelperProvider, loggerProvider, gsonProvider,
      resourcesProvider, executorProvider, messageRepositoryProvider, folderRepositoryProvider,
      userInfoRepositoryProvider, baseRepositoryProvider, authenticationRepositoryProvider,
      mockableSystemProvider);
  }

  /**
   * The helper arrives as Object and is cast, so anything other than a PushNotificationHelper
   * fails here with ClassCastException. The arguments must stay in the PushMessageHandler
   * constructor's order.
   */
  public static PushMessageHandler newInstance(
    Object notificationHelper, LogDispatcher logger, Gson gson, Resources resources,
    ExecutorProvider executorProvider, MessageRepository messageRepository,
    FolderRepository folderRepository, UserInfoRepository userInfoRepository,
    BaseRepository baseRepository, AuthenticationRepository authenticationRepository,
    MockableSystem mockableSystem) {

    return new PushMessageHandler((PushNotificationHelper) notificationHelper, logger, gson,
      resources, executorProvider, messageRepository, folderRepository, userInfoRepository,
      baseRepository, authenticationRepository, mockableSystem);
  }

  @Override
  public PushMessageHandler get() {
    // Every call builds a new PushMessageHandler and reads each provider again. Nothing is cached
    // here, so any sharing depends on the providers.
    return newInstance(notificationHelperProvider.get(),
      loggerProvider.get(),
      gsonProvider.get(),
      resourcesProvider.get(),
      executorProvider.get(),
      messageRepositoryProvider.get(),
      folderRepositoryProvider.get(),
      userInfoRepositoryProvider.get(),
      baseRepositoryProvider.get(),
      authenticationRepositoryProvider.get(),
      mockableSystemProvider.get());
  }
}
