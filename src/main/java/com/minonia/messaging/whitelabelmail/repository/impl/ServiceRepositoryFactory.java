/*
 * Dagger factory that builds a DeviceRepositoryImpl from the shared ThreadGuard, LogDispatcher,
 * EntityMapper and AuthenticationRepository, plus the Dradavel DeviceService. The providers are
 * stored at construction and resolved only inside get(), which hands their values to the static
 * construct.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.dradavel.service.DeviceService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;

public final class ServiceRepositoryFactory implements Factory<DeviceRepositoryImpl> {

  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  /**
   * Stores the five providers without invoking any of them.
   */
  public ServiceRepositoryFactory(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<DeviceService> deviceServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.deviceServiceProvider = deviceServiceProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    // Each provider is called once per get(), in declaration order, and a new DeviceRepositoryImpl
    // is created every time.
    return construct(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        deviceServiceProvider.get());
  }

  /**
   * Static alternative to the constructor with identical parameters.
   */
  public static ServiceRepositoryFactory create(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<DeviceService> deviceServiceProvider) {
    return new ServiceRepositoryFactory(threadGuardProvider, logDispatcherProvider, entityMapperProvider, authenticationRepositoryProvider, deviceServiceProvider);
  }

  /**
   * Can be used with resolved instances directly, and passes the arguments by position to
   * DeviceRepositoryImpl's constructor in the order listed.
   */
  public static DeviceRepositoryImpl construct(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository, DeviceService deviceService) {
    return new DeviceRepositoryImpl(threadGuard, logDispatcher, entityMapper, authenticationRepository, deviceService);
  }
}
