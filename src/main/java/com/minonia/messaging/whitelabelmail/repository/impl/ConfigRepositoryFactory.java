/*
 * Creates ConfigRepositoryImpl objects for Dagger from seven providers: the shared thread guard,
 * log, mapper and authentication ones, plus a ConfigDao, a ClientConfigService and a
 * BootstrapService. The constructor only stores the providers. get resolves each of them and
 * passes the results through newInstance to the repository constructor in a fixed order. create is
 * a static wrapper for the constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.ConfigDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import com.minonia.dradavel.service.BootstrapService;
import com.minonia.dradavel.service.ClientConfigService;
import dagger.internal.Factory;
import javax.inject.Provider;
import threading.ThreadGuard;

public final class ConfigRepositoryFactory implements Factory<ConfigRepositoryImpl> {
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<ClientConfigService> clientConfigServiceProvider;

  private final Provider<BootstrapService> bootstrapServiceProvider;

  /**
   * Storing providers rather than values defers resolution to each get call, so dependencies are
   * looked up once per repository created.
   */
  public ConfigRepositoryFactory(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<ClientConfigService> clientConfigServiceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.configDaoProvider = configDaoProvider;
    this.clientConfigServiceProvider = clientConfigServiceProvider;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  public static ConfigRepositoryFactory create(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<ClientConfigService> clientConfigServiceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    return new ConfigRepositoryFactory(
        threadGuardProvider,
        logDispatcherProvider,
        entityMapperProvider,
        authenticationRepositoryProvider,
        configDaoProvider,
        clientConfigServiceProvider,
        bootstrapServiceProvider);
  }

  /**
   * Usable without Dagger when all seven dependencies are already at hand; argument order must
   * follow the ConfigRepositoryImpl constructor.
   */
  public static ConfigRepositoryImpl newInstance(
      ThreadGuard threadGuard,
      LogDispatcher logDispatcher,
      EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      ConfigDao configDao,
      ClientConfigService clientConfigService,
      BootstrapService bootstrapService) {
    return new ConfigRepositoryImpl(
        threadGuard,
        logDispatcher,
        entityMapper,
        authenticationRepository,
        configDao,
        clientConfigService,
        bootstrapService);
  }

  @Override
  public ConfigRepositoryImpl get() {
    // Each call resolves all seven providers anew and returns a new repository; nothing is kept
    // between calls.
    return newInstance(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        configDaoProvider.get(),
        clientConfigServiceProvider.get(),
        bootstrapServiceProvider.get());
  }
}
