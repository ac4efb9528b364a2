/*
 * Supplies SenderRepositoryImpl for Dagger from ten providers. They are the four leading
 * repository dependencies, services for allowed and blocked senders, a SenderDao, a SenderSyncDao,
 * a MockableSystem and a Long sync threshold. The constructor and create only hold the providers;
 * get() resolves all ten per call and passes them through newInstance into a new repository.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.SenderDao;
import app.accounts.SenderSyncDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import system.MockableSystem;
import threading.ThreadGuard;
import com.minonia.dradavel.service.MailAllowedSenderService;
import com.minonia.dradavel.service.MailBlockedSenderService;

public final class SenderRepositoryImplFactory implements dagger.internal.Factory<SenderRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> threadGuardProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<DradavelConverter> dradavelConverterProvider;

  private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * The allowed-sender service comes fifth and the blocked-sender one sixth; keep their order
   * matched with the constructor.
   */
  private final javax.inject.Provider<MailAllowedSenderService> allowedSenderServiceProvider;

  private final javax.inject.Provider<MailBlockedSenderService> blockedSenderServiceProvider;

  private final javax.inject.Provider<SenderDao> senderDaoProvider;

  private final javax.inject.Provider<SenderSyncDao> senderSyncDaoProvider;

  /**
   * MockableSystem is handed to the repository ninth, just before the threshold.
   */
  private final javax.inject.Provider<MockableSystem> mockableSystemProvider;

  /**
   * Provider<Long> whose value get() unboxes into the long syncThreshold parameter, so a null Long
   * throws NullPointerException. Because it is the last argument, all nine other providers have
   * already been called when that happens, and no repository is built.
   */
  private final javax.inject.Provider<Long> syncThresholdProvider;

  /**
   * Providers are stored without null checks, so failures appear only when get() runs.
   */
  public SenderRepositoryImplFactory(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<MailAllowedSenderService> allowedSenderServiceProvider,
      javax.inject.Provider<MailBlockedSenderService> blockedSenderServiceProvider,
      javax.inject.Provider<SenderDao> senderDaoProvider, javax.inject.Provider<SenderSyncDao> senderSyncDaoProvider,
      javax.inject.Provider<MockableSystem> mockableSystemProvider, javax.inject.Provider<Long> syncThresholdProvider) {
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
    // Left-to-right evaluation queries the providers in field order; an exception from, say, the
    // SenderDao provider leaves the SenderSyncDao, MockableSystem and threshold providers
    // uncalled.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), allowedSenderServiceProvider.get(), blockedSenderServiceProvider.get(), senderDaoProvider.get(), senderSyncDaoProvider.get(), mockableSystemProvider.get(), syncThresholdProvider.get());
  }

  /**
   * Equivalent to the constructor, with identical parameters.
   */
  public static SenderRepositoryImplFactory create(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<MailAllowedSenderService> allowedSenderServiceProvider,
      javax.inject.Provider<MailBlockedSenderService> blockedSenderServiceProvider,
      javax.inject.Provider<SenderDao> senderDaoProvider, javax.inject.Provider<SenderSyncDao> senderSyncDaoProvider,
      javax.inject.Provider<MockableSystem> mockableSystemProvider, javax.inject.Provider<Long> syncThresholdProvider) {
    return new SenderRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, allowedSenderServiceProvider, blockedSenderServiceProvider, senderDaoProvider, senderSyncDaoProvider, mockableSystemProvider, syncThresholdProvider);
  }

  /**
   * Takes a primitive long, so direct callers cannot pass null; a call with 0L, for example, hands
   * a zero threshold straight through, with no range check here.
   */
  public static SenderRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository,
      MailAllowedSenderService allowedSenderService,
      MailBlockedSenderService blockedSenderService, SenderDao senderDao,
      SenderSyncDao senderSyncDao, MockableSystem mockableSystem, long syncThreshold) {
    // Passes the ten values to the constructor by position, in the same order as the parameters
    // above.
    return new SenderRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, allowedSenderService, blockedSenderService, senderDao, senderSyncDao, mockableSystem, syncThreshold);
  }
}
