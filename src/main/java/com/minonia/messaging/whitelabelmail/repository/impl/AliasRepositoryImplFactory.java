/*
 * Builds AliasRepositoryImpl objects for Dagger from six dependency providers. The constructor
 * stores the providers; get() resolves every one of them and hands the results to newInstance,
 * which calls the repository constructor. Nothing is cached, so each get() call yields a new
 * repository. Whether the dependencies themselves are shared depends on how their providers are
 * bound elsewhere. create is a static equivalent of the constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.AliasDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;
import com.minonia.dradavel.service.MailAliasService;

public final class AliasRepositoryImplFactory implements dagger.internal.Factory<AliasRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> threadGuardProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<DradavelConverter> dradavelConverterProvider;

  private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final javax.inject.Provider<AliasDao> aliasDaoProvider;

  private final javax.inject.Provider<MailAliasService> mailAliasServiceProvider;

  /**
   * Providers are stored without checks, so a null one only shows up as a NullPointerException on
   * the first get().
   */
  public AliasRepositoryImplFactory(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<AliasDao> aliasDaoProvider,
      javax.inject.Provider<MailAliasService> mailAliasServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.dradavelConverterProvider = dradavelConverterProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.aliasDaoProvider = aliasDaoProvider;
    this.mailAliasServiceProvider = mailAliasServiceProvider;
  }

  @Override
  public AliasRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order; if one throws, the later ones are never asked and no repository is built.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), aliasDaoProvider.get(), mailAliasServiceProvider.get());
  }

  public static AliasRepositoryImplFactory create(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<AliasDao> aliasDaoProvider,
      javax.inject.Provider<MailAliasService> mailAliasServiceProvider) {
    return new AliasRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, aliasDaoProvider, mailAliasServiceProvider);
  }

  /**
   * Lets callers that already hold instances skip the providers; the arguments are positional and
   * must stay in the constructor's parameter order.
   */
  public static AliasRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository, AliasDao aliasDao,
      MailAliasService mailAliasService) {
    return new AliasRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, aliasDao, mailAliasService);
  }
}
