/*
 * Dagger factory that creates AddressRepositoryImpl from seven dependencies: a ThreadGuard, a
 * LogDispatcher, an EntityMapper, an AuthenticationRepository, Android Resources, a
 * UserInfoRepository and an AliasRepository. Each dependency comes through its own provider, which
 * is read only when get() runs. createInstance passes the seven values on to the
 * AddressRepositoryImpl constructor. The static create builds the factory itself from the same
 * seven providers, in the same order.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import android.content.res.Resources;

import app.log.LogDispatcher;
import app.repository.AliasRepository;
import app.repository.AuthenticationRepository;
import app.repository.UserInfoRepository;

import threading.ThreadGuard;

public final class FolderRepositoryFactory implements dagger.internal.Factory<AddressRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> sessionProvider;
  private final javax.inject.Provider<LogDispatcher> syncProvider;
  private final javax.inject.Provider<EntityMapper> cacheProvider;
  private final javax.inject.Provider<AuthenticationRepository> clientProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;
  private final javax.inject.Provider<UserInfoRepository> configProvider;
  private final javax.inject.Provider<AliasRepository> settingsProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory creates no
   * dependency and cannot fail because of one.
   */
  public FolderRepositoryFactory(javax.inject.Provider<ThreadGuard> sessionProvider,
      javax.inject.Provider<LogDispatcher> syncProvider, javax.inject.Provider<EntityMapper> cacheProvider,
      javax.inject.Provider<AuthenticationRepository> clientProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<UserInfoRepository> configProvider, javax.inject.Provider<AliasRepository> settingsProvider) {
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
    // Calls the seven providers in parameter order and returns a new AddressRepositoryImpl each
    // time; any sharing of dependencies is left to the providers' scopes.
    return createInstance(sessionProvider.get(), syncProvider.get(), cacheProvider.get(), clientProvider.get(), resourcesProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static FolderRepositoryFactory create(javax.inject.Provider<ThreadGuard> sessionProvider,
      javax.inject.Provider<LogDispatcher> syncProvider, javax.inject.Provider<EntityMapper> cacheProvider,
      javax.inject.Provider<AuthenticationRepository> clientProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<UserInfoRepository> configProvider,
      javax.inject.Provider<AliasRepository> settingsProvider) {
    return new FolderRepositoryFactory(sessionProvider, syncProvider, cacheProvider, clientProvider, resourcesProvider, configProvider, settingsProvider);
  }

  public static AddressRepositoryImpl createInstance(ThreadGuard session, LogDispatcher sync,
      EntityMapper cache, AuthenticationRepository client, Resources resources,
      UserInfoRepository config, AliasRepository settings) {
    // Order must match the AddressRepositoryImpl constructor: session, sync, cache, client,
    // resources, config, settings.
    return new AddressRepositoryImpl(session, sync, cache, client, resources, config, settings);
  }
}
