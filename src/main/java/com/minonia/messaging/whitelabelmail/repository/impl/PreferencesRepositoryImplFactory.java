/*
 * Creates PreferencesRepositoryImpl for Dagger from seven providers: the four leading repository
 * dependencies, an EntityDao, and two services, UserProfileService and PrefsService. The
 * constructor just stores providers. Each get() asks every one of them for a value and sends the
 * seven results through newInstance into a newly constructed repository, so nothing is cached
 * between calls.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.EntityDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;
import com.minonia.dradavel.service.PrefsService;
import com.minonia.dradavel.service.UserProfileService;

public final class PreferencesRepositoryImplFactory implements dagger.internal.Factory<PreferencesRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> threadGuardProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<DradavelConverter> dradavelConverterProvider;

  private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * EntityDao is fifth, ahead of the two services; the constructor call relies on that slot.
   */
  private final javax.inject.Provider<EntityDao> entityDaoProvider;

  private final javax.inject.Provider<UserProfileService> userProfileServiceProvider;

  private final javax.inject.Provider<PrefsService> prefsServiceProvider;

  /**
   * Each provider is kept as given, so a null one goes unnoticed until get() calls it.
   */
  public PreferencesRepositoryImplFactory(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<EntityDao> entityDaoProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider,
      javax.inject.Provider<PrefsService> prefsServiceProvider) {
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
    // Evaluation runs left to right, so if the UserProfileService provider throws, PrefsService is
    // never requested and get() propagates the exception without building a repository.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), entityDaoProvider.get(), userProfileServiceProvider.get(), prefsServiceProvider.get());
  }

  /**
   * Static form of the constructor, taking the same seven providers in the same order.
   */
  public static PreferencesRepositoryImplFactory create(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<EntityDao> entityDaoProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider,
      javax.inject.Provider<PrefsService> prefsServiceProvider) {
    return new PreferencesRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, entityDaoProvider, userProfileServiceProvider, prefsServiceProvider);
  }

  /**
   * Takes resolved objects and calls the constructor positionally; UserProfileService precedes
   * PrefsService, and swapping them here would need the constructor's parameters swapped too.
   */
  public static PreferencesRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository, EntityDao entityDao,
      UserProfileService userProfileService, PrefsService prefsService) {
    return new PreferencesRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, entityDao, userProfileService, prefsService);
  }
}
