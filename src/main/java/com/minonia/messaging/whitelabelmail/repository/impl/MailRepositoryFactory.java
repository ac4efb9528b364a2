/*
 * Dagger factory that builds a PhishingRepositoryImpl from five dependencies, the last being the
 * Dradavel VerificationPhishingService. The constructor keeps the providers unresolved. get()
 * pulls one value from each and passes them to the static construct. create offers the same
 * construction as a static call.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.dradavel.service.VerificationPhishingService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;

/**
 * Produces PhishingRepositoryImpl instances, built from the four inputs shared with the other
 * repository factories plus the phishing verification service.
 */
public final class MailRepositoryFactory implements Factory<PhishingRepositoryImpl> {

  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<VerificationPhishingService> verificationPhishingServiceProvider;

  /**
   * Only assigns fields, so no dependency is created when the factory itself is built.
   */
  public MailRepositoryFactory(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<VerificationPhishingService> verificationPhishingServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.verificationPhishingServiceProvider = verificationPhishingServiceProvider;
  }

  @Override
  public PhishingRepositoryImpl get() {
    // Arguments are evaluated left to right, so the providers are called in declaration order,
    // each once. construct then calls new, so every get() returns a fresh repository.
    return construct(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        verificationPhishingServiceProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor.
   */
  public static MailRepositoryFactory create(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<VerificationPhishingService> verificationPhishingServiceProvider) {
    return new MailRepositoryFactory(threadGuardProvider, logDispatcherProvider, entityMapperProvider, authenticationRepositoryProvider, verificationPhishingServiceProvider);
  }

  /**
   * Forwards the resolved values by position to PhishingRepositoryImpl. get() routes through here,
   * so both paths construct the repository the same way.
   */
  public static PhishingRepositoryImpl construct(ThreadGuard threadGuard, LogDispatcher logDispatcher,
      EntityMapper entityMapper, AuthenticationRepository authenticationRepository,
      VerificationPhishingService verificationPhishingService) {
    return new PhishingRepositoryImpl(threadGuard, logDispatcher, entityMapper, authenticationRepository, verificationPhishingService);
  }
}
