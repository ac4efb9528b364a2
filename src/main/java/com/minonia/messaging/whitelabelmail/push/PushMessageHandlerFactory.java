/*
 * Factory that supplies PushMessageHandler instances. It keeps one javax.inject Provider per
 * constructor argument. Each get() pulls a value from every provider and passes them through
 * newInstance to the package-private constructor. create is a static form of the constructor, and
 * newInstance builds a handler from dependencies the caller already holds.
 */
package com.minonia.messaging.whitelabelmail.push;

import javax.inject.Provider;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

import app.concurrency.ExecutorProvider;

import app.log.LogDispatcher;

import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;

import system.MockableSystem;

/**
 * Factory for creating instances of {@link PushMessageHandler}.
 */
public final class PushMessageHandlerFactory implements dagger.internal.Factory<PushMessageHandler> {
  /**
   * Like every Provider field here, it is only read inside get(), so no dependency is resolved
   * while the factory is being built.
   */
  private final Provider<PushNotificationHelper> notificationHelperProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Despite its name, this holds a Provider of the ExecutorProvider; get() yields the object whose
   * backgroundExecutor the handler runs its work on.
   */
  private final Provider<ExecutorProvider> executorProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ExternalAccountRepository> baseRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<MockableSystem> mockableSystemProvider;

  /**
   * The arguments follow the order of PushMessageHandler's constructor. All eleven have distinct
   * types, so putting two of them in the wrong order fails to compile.
   */
  public PushMessageHandlerFactory(
    Provider<PushNotificationHelper> notificationHelperProvider,
    Provider<LogDispatcher> logDispatcherProvider,
    Provider<Gson> gsonProvider,
    Provider<Resources> resourcesProvider,
    Provider<ExecutorProvider> executorProvider,
    Provider<MessageRepository> messageRepositoryProvider,
    Provider<FolderRepository> folderRepositoryProvider,
    Provider<UserInfoRepository> userInfoRepositoryProvider,
    Provider<ExternalAccountRepository> baseRepositoryProvider,
    Provider<AuthenticationRepository> authenticationRepositoryProvider,
    Provider<MockableSystem> mockableSystemProvider) {

    this.notificationHelperProvider = notificationHelperProvider;
    this.logDispatcherProvider = logDispatcherProvider;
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

  public static PushMessageHandlerFactory create(
    Provider<PushNotificationHelper> notificationHelperProvider,
    Provider<LogDispatcher> logDispatcherProvider,
    Provider<Gson> gsonProvider,
    Provider<Resources> resourcesProvider,
    Provider<ExecutorProvider> executorProvider,
    Provider<MessageRepository> messageRepositoryProvider,
    Provider<FolderRepository> folderRepositoryProvider,
    Provider<UserInfoRepository> userInfoRepositoryProvider,
    Provider<ExternalAccountRepository> baseRepositoryProvider,
    Provider<AuthenticationRepository> authenticationRepositoryProvider,
    Provider<MockableSystem> mockableSystemProvider) {

    // Does nothing beyond the constructor; it exists so callers can build the factory through a
    // static method.
    return new PushMessageHandlerFactory(notificationHelperProvider, logDispatcherProvider, gsonProvider,
      resourcesProvider, executorProvider, messageRepositoryProvider, folderRepositoryProvider,
      userInfoRepositoryProvider, baseRepositoryProvider, authenticationRepositoryProvider,
      mockableSystemProvider);
  }

  /**
   * Typing this parameter as Object lets code outside the package pass a PushNotificationHelper, a
   * package-private class it cannot name. Any other type fails with ClassCastException at the cast
   * below.
   */
  public static PushMessageHandler newInstance(
    Object notificationHelper, LogDispatcher logDispatcher, Gson gson, Resources resources,
    ExecutorProvider executorProvider, MessageRepository messageRepository,
    FolderRepository folderRepository, UserInfoRepository userInfoRepository,
    ExternalAccountRepository baseRepository, AuthenticationRepository authenticationRepository,
    MockableSystem mockableSystem) {

    // The only place the cast happens. A null argument passes the cast and reaches the handler as
    // a null notification helper.
    return new PushMessageHandler((PushNotificationHelper) notificationHelper, logDispatcher, gson,
      resources, executorProvider, messageRepository, folderRepository, userInfoRepository,
      baseRepository, authenticationRepository, mockableSystem);
  }

  @Override
  public PushMessageHandler get() {
    // Every get() resolves all eleven providers and returns a new handler, so whether the handlers
    // share dependencies depends only on how those providers scope them.
    return newInstance(notificationHelperProvider.get(),
      logDispatcherProvider.get(),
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
