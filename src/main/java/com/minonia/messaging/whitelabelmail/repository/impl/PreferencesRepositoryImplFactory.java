package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.EntityDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;
import com.minonia.dradavel.service.PrefsService;
import com.minonia.dradavel.service.UserProfileService;

/**
 * Builds PreferencesRepositoryImpl. Like the other repository factories, it takes the thread
 * guard, log dispatcher, converter and authentication repository first, then the
 * preference-specific DAO and services. Nothing is cached.
 */
public final class PreferencesRepositoryImplFactory implements Q5.e_2<PreferencesRepositoryImpl> {
  private final T5.a_2<ThreadGuard> threadGuardProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<DradavelConverter> dradavelConverterProvider;

  private final T5.a_2<AuthenticationRepository> authenticationRepositoryProvider;

  private final T5.a_2<EntityDao> entityDaoProvider;

  private final T5.a_2<UserProfileService> userProfileServiceProvider;

  private final T5.a_2<PrefsService> prefsServiceProvider;

  public PreferencesRepositoryImplFactory(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<EntityDao> entityDaoProvider,
      T5.a_2<UserProfileService> userProfileServiceProvider,
      T5.a_2<PrefsService> prefsServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.dradavelConverterProvider = dradavelConverterProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.entityDaoProvider = entityDaoProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.prefsServiceProvider = prefsServiceProvider;
  }

  @Override
  public PreferencesRepositoryImpl get() {
    // Resolves all seven fields in argument order on every call and always returns a new instance.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), entityDaoProvider.get(), userProfileServiceProvider.get(), prefsServiceProvider.get());
  }

  public static PreferencesRepositoryImplFactory create(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<EntityDao> entityDaoProvider,
      T5.a_2<UserProfileService> userProfileServiceProvider,
      T5.a_2<PrefsService> prefsServiceProvider) {
    return new PreferencesRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, entityDaoProvider, userProfileServiceProvider, prefsServiceProvider);
  }

  /**
   * Forwards by position. Its order must match both get() and the PreferencesRepositoryImpl
   * constructor.
   */
  public static PreferencesRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository, EntityDao entityDao,
      UserProfileService userProfileService, PrefsService prefsService) {
    return new PreferencesRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, entityDao, userProfileService, prefsService);
  }
}
