package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.AliasDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;
import com.minonia.dradavel.service.MailAliasService;

/**
 * Builds AliasRepositoryImpl from the alias DAO and the mail alias service, plus the thread guard,
 * log dispatcher, converter and authentication repository shared by the other repository
 * factories. Every get() constructs a new instance.
 */
public final class AliasRepositoryImplFactory implements Q5.e_2<AliasRepositoryImpl> {
  private final T5.a_2<ThreadGuard> threadGuardProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<DradavelConverter> dradavelConverterProvider;

  private final T5.a_2<AuthenticationRepository> authenticationRepositoryProvider;

  private final T5.a_2<AliasDao> aliasDaoProvider;

  private final T5.a_2<MailAliasService> mailAliasServiceProvider;

  public AliasRepositoryImplFactory(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<AliasDao> aliasDaoProvider,
      T5.a_2<MailAliasService> mailAliasServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.dradavelConverterProvider = dradavelConverterProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.aliasDaoProvider = aliasDaoProvider;
    this.mailAliasServiceProvider = mailAliasServiceProvider;
  }

  @Override
  public AliasRepositoryImpl get() {
    // All six fields are resolved left to right on each call. A failure in any of them means no
    // repository is returned.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), aliasDaoProvider.get(), mailAliasServiceProvider.get());
  }

  public static AliasRepositoryImplFactory create(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<AliasDao> aliasDaoProvider,
      T5.a_2<MailAliasService> mailAliasServiceProvider) {
    return new AliasRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, aliasDaoProvider, mailAliasServiceProvider);
  }

  /**
   * Forwards by position. Its order must match both get() and the AliasRepositoryImpl constructor.
   */
  public static AliasRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository, AliasDao aliasDao,
      MailAliasService mailAliasService) {
    return new AliasRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, aliasDao, mailAliasService);
  }
}
