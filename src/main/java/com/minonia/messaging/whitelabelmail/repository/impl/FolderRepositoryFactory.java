package com.minonia.messaging.whitelabelmail.repository.impl;

import android.content.res.Resources;

import app.log.LogDispatcher;
import app.repository.AliasRepository;
import app.repository.AuthenticationRepository;
import app.repository.UserInfoRepository;

import threading.ThreadGuard;

/**
 * Builds an AddressRepositoryImpl from seven providers, one of them Android Resources. get()
 * returns a new instance on every call and caches nothing.
 */
public final class FolderRepositoryFactory implements factory.Factory<AddressRepositoryImpl> {
  private final provider.Provider<ThreadGuard> sessionProvider;
  private final provider.Provider<LogDispatcher> syncProvider;
  private final provider.Provider<EntityMapper> cacheProvider;
  private final provider.Provider<AuthenticationRepository> clientProvider;
  private final provider.Provider<Resources> resourcesProvider;
  private final provider.Provider<UserInfoRepository> configProvider;
  private final provider.Provider<AliasRepository> settingsProvider;

  public FolderRepositoryFactory(provider.Provider<ThreadGuard> sessionProvider,
      provider.Provider<LogDispatcher> syncProvider, provider.Provider<EntityMapper> cacheProvider,
      provider.Provider<AuthenticationRepository> clientProvider, provider.Provider<Resources> resourcesProvider,
      provider.Provider<UserInfoRepository> configProvider, provider.Provider<AliasRepository> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.resourcesProvider = resourcesProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AddressRepositoryImpl get() {
    // Each provider's get() runs once per call, left to right.
    return createInstance(sessionProvider.get(), syncProvider.get(), cacheProvider.get(), clientProvider.get(), resourcesProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static FolderRepositoryFactory create(provider.Provider<ThreadGuard> sessionProvider,
      provider.Provider<LogDispatcher> syncProvider, provider.Provider<EntityMapper> cacheProvider,
      provider.Provider<AuthenticationRepository> clientProvider,
      provider.Provider<Resources> resourcesProvider, provider.Provider<UserInfoRepository> configProvider,
      provider.Provider<AliasRepository> settingsProvider) {
    return new FolderRepositoryFactory(sessionProvider, syncProvider, cacheProvider, clientProvider, resourcesProvider, configProvider, settingsProvider);
  }

  /**
   * Builds from ready dependencies without providers. All seven parameter types differ, so a
   * swapped argument fails to compile.
   */
  public static AddressRepositoryImpl createInstance(ThreadGuard session, LogDispatcher sync,
      EntityMapper cache, AuthenticationRepository client, Resources resources,
      UserInfoRepository config, AliasRepository settings) {
    return new AddressRepositoryImpl(session, sync, cache, client, resources, config, settings);
  }
}
