package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.SenderDao;
import app.accounts.SenderSyncDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import system.MockableSystem;
import threading.ThreadGuard;
import com.minonia.dradavel.service.MailAllowedSenderService;
import com.minonia.dradavel.service.MailBlockedSenderService;

/**
 * Builds SenderRepositoryImpl from the allowed-sender and blocked-sender services, two sender DAOs
 * and a sync threshold, on top of the four shared dependencies. Every get() builds a new instance.
 */
public final class SenderRepositoryImplFactory implements Q5.e_2<SenderRepositoryImpl> {
  private final T5.a_2<ThreadGuard> threadGuardProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<DradavelConverter> dradavelConverterProvider;

  private final T5.a_2<AuthenticationRepository> authenticationRepositoryProvider;

  private final T5.a_2<MailAllowedSenderService> allowedSenderServiceProvider;

  private final T5.a_2<MailBlockedSenderService> blockedSenderServiceProvider;

  private final T5.a_2<SenderDao> senderDaoProvider;

  private final T5.a_2<SenderSyncDao> senderSyncDaoProvider;

  private final T5.a_2<MockableSystem> mockableSystemProvider;

  /**
   * Held boxed like the other dependencies, then unboxed to long in get(). A null value throws
   * NullPointerException there. The number is passed through unchanged, with no unit or range
   * check here.
   */
  private final T5.a_2<Long> syncThresholdProvider;

  public SenderRepositoryImplFactory(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<MailAllowedSenderService> allowedSenderServiceProvider,
      T5.a_2<MailBlockedSenderService> blockedSenderServiceProvider,
      T5.a_2<SenderDao> senderDaoProvider, T5.a_2<SenderSyncDao> senderSyncDaoProvider,
      T5.a_2<MockableSystem> mockableSystemProvider, T5.a_2<Long> syncThresholdProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.dradavelConverterProvider = dradavelConverterProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.allowedSenderServiceProvider = allowedSenderServiceProvider;
    this.blockedSenderServiceProvider = blockedSenderServiceProvider;
    this.senderDaoProvider = senderDaoProvider;
    this.senderSyncDaoProvider = senderSyncDaoProvider;
    this.mockableSystemProvider = mockableSystemProvider;
    this.syncThresholdProvider = syncThresholdProvider;
  }

  @Override
  public SenderRepositoryImpl get() {
    // Arguments are evaluated left to right. The allowed-sender service comes before the blocked
    // one, and that order must stay in step with newInstance.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), allowedSenderServiceProvider.get(), blockedSenderServiceProvider.get(), senderDaoProvider.get(), senderSyncDaoProvider.get(), mockableSystemProvider.get(), syncThresholdProvider.get());
  }

  public static SenderRepositoryImplFactory create(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<MailAllowedSenderService> allowedSenderServiceProvider,
      T5.a_2<MailBlockedSenderService> blockedSenderServiceProvider,
      T5.a_2<SenderDao> senderDaoProvider, T5.a_2<SenderSyncDao> senderSyncDaoProvider,
      T5.a_2<MockableSystem> mockableSystemProvider, T5.a_2<Long> syncThresholdProvider) {
    return new SenderRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, allowedSenderServiceProvider, blockedSenderServiceProvider, senderDaoProvider, senderSyncDaoProvider, mockableSystemProvider, syncThresholdProvider);
  }

  /**
   * syncThreshold is a primitive long here, so this path cannot receive null. Parameter order
   * mirrors the SenderRepositoryImpl constructor.
   */
  public static SenderRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository,
      MailAllowedSenderService allowedSenderService,
      MailBlockedSenderService blockedSenderService, SenderDao senderDao,
      SenderSyncDao senderSyncDao, MockableSystem mockableSystem, long syncThreshold) {
    return new SenderRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, allowedSenderService, blockedSenderService, senderDao, senderSyncDao, mockableSystem, syncThreshold);
  }
}
