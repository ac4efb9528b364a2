/*
 * Builds CalendarRepositoryImpl instances for Dagger. The constructor keeps one Provider per
 * dependency. Each get call asks every provider for a value and passes the six values to
 * newInstance, which calls the repository constructor in the same order. create is a static
 * shortcut for the constructor, and newInstance can be called directly with ready dependencies to
 * skip the providers.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import com.minonia.dradavel.service.CalendarEventService;
import com.minonia.dradavel.service.CalendarService;
import dagger.internal.Factory;
import javax.inject.Provider;
import threading.ThreadGuard;

/**
 * No instance is cached here, so each get returns a new repository unless the supplied providers
 * themselves hand back shared objects.
 */
public final class CalendarRepositoryFactory implements Factory<CalendarRepositoryImpl> {
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<CalendarService> calendarServiceProvider;

  private final Provider<CalendarEventService> calendarEventServiceProvider;

  /**
   * Providers are stored without being called; nothing is resolved until get runs, so a provider
   * that fails only fails then.
   */
  public CalendarRepositoryFactory(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CalendarService> calendarServiceProvider,
      Provider<CalendarEventService> calendarEventServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.calendarServiceProvider = calendarServiceProvider;
    this.calendarEventServiceProvider = calendarEventServiceProvider;
  }

  public static CalendarRepositoryFactory create(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CalendarService> calendarServiceProvider,
      Provider<CalendarEventService> calendarEventServiceProvider) {
    return new CalendarRepositoryFactory(
        threadGuardProvider,
        logDispatcherProvider,
        entityMapperProvider,
        authenticationRepositoryProvider,
        calendarServiceProvider,
        calendarEventServiceProvider);
  }

  /**
   * Argument order must match the CalendarRepositoryImpl constructor parameter for parameter; get
   * relies on the same order.
   */
  public static CalendarRepositoryImpl newInstance(
      ThreadGuard threadGuard,
      LogDispatcher logDispatcher,
      EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      CalendarService calendarService,
      CalendarEventService calendarEventService) {
    return new CalendarRepositoryImpl(
        threadGuard,
        logDispatcher,
        entityMapper,
        authenticationRepository,
        calendarService,
        calendarEventService);
  }

  @Override
  public CalendarRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the thread guard is resolved first and the
    // calendar event service last, and any side effects of resolving them happen in that order.
    return newInstance(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        calendarServiceProvider.get(),
        calendarEventServiceProvider.get());
  }
}
