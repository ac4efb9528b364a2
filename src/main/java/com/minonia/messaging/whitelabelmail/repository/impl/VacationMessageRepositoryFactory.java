/*
 * Builds VacationMessageRepositoryImpl objects for Dagger from six providers. These are the thread
 * guard, log, mapper and authentication repository shared with the other factories here, plus a
 * VacationMessageDao and a MailVacationMessageService. The constructor and create only store the
 * providers; get resolves each and hands the values to newInstance, which forwards them to the
 * repository constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.VacationMessageDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import com.minonia.dradavel.service.MailVacationMessageService;
import dagger.internal.Factory;
import javax.inject.Provider;
import threading.ThreadGuard;

public final class VacationMessageRepositoryFactory implements Factory<VacationMessageRepositoryImpl> {
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<VacationMessageDao> vacationMessageDaoProvider;

  private final Provider<MailVacationMessageService> mailVacationMessageServiceProvider;

  /**
   * No provider is called here, so wiring the factory costs nothing; resolution happens on each
   * get.
   */
  public VacationMessageRepositoryFactory(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<VacationMessageDao> vacationMessageDaoProvider,
      Provider<MailVacationMessageService> mailVacationMessageServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.vacationMessageDaoProvider = vacationMessageDaoProvider;
    this.mailVacationMessageServiceProvider = mailVacationMessageServiceProvider;
  }

  public static VacationMessageRepositoryFactory create(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<VacationMessageDao> vacationMessageDaoProvider,
      Provider<MailVacationMessageService> mailVacationMessageServiceProvider) {
    return new VacationMessageRepositoryFactory(
        threadGuardProvider,
        logDispatcherProvider,
        entityMapperProvider,
        authenticationRepositoryProvider,
        vacationMessageDaoProvider,
        mailVacationMessageServiceProvider);
  }

  /**
   * Parameter order follows the VacationMessageRepositoryImpl constructor exactly and is repeated
   * in get; the DAO comes before the mail service in both.
   */
  public static VacationMessageRepositoryImpl newInstance(
      ThreadGuard threadGuard,
      LogDispatcher logDispatcher,
      EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      VacationMessageDao vacationMessageDao,
      MailVacationMessageService mailVacationMessageService) {
    return new VacationMessageRepositoryImpl(
        threadGuard,
        logDispatcher,
        entityMapper,
        authenticationRepository,
        vacationMessageDao,
        mailVacationMessageService);
  }

  @Override
  public VacationMessageRepositoryImpl get() {
    // Each call yields a new repository built from freshly resolved providers; none of the results
    // are stored.
    return newInstance(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        vacationMessageDaoProvider.get(),
        mailVacationMessageServiceProvider.get());
  }
}
