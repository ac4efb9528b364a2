/*
 * Dagger factory that builds an ExternalAccountRepositoryImpl from eight injected dependencies.
 * These include an AccountDao, an AttachmentRepository, an ExternalAccountLoginListener and the
 * Dradavel MailExternalAccountService. The constructor only keeps the providers. get() draws one
 * value from each, in declaration order, and passes them to the static construct, which can also
 * be called directly with resolved instances. create is a static alternative to the constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.AccountDao;
import com.minonia.dradavel.service.MailExternalAccountService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountLoginListener;
import threading.ThreadGuard;

/**
 * Shares the ThreadGuard, LogDispatcher, EntityMapper and AuthenticationRepository inputs with the
 * other repository factories in this package, and adds four of its own.
 */
public final class FullRepositoryFactory implements Factory<ExternalAccountRepositoryImpl> {

  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<ExternalAccountLoginListener> externalAccountLoginListenerProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<MailExternalAccountService> mailExternalAccountServiceProvider;

  /**
   * Stores the providers without calling them, so building this factory resolves none of the eight
   * dependencies.
   */
  public FullRepositoryFactory(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ExternalAccountLoginListener> externalAccountLoginListenerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<MailExternalAccountService> mailExternalAccountServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.externalAccountLoginListenerProvider = externalAccountLoginListenerProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.mailExternalAccountServiceProvider = mailExternalAccountServiceProvider;
  }

  @Override
  public ExternalAccountRepositoryImpl get() {
    // Every provider is called exactly once per get(). Because construct uses new, each call
    // yields a separate repository object even if the providers return shared instances.
    return construct(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        attachmentRepositoryProvider.get(),
        externalAccountLoginListenerProvider.get(),
        accountDaoProvider.get(),
        mailExternalAccountServiceProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor and simply forwards them.
   */
  public static FullRepositoryFactory create(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ExternalAccountLoginListener> externalAccountLoginListenerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<MailExternalAccountService> mailExternalAccountServiceProvider) {
    return new FullRepositoryFactory(threadGuardProvider, logDispatcherProvider, entityMapperProvider, authenticationRepositoryProvider, attachmentRepositoryProvider, externalAccountLoginListenerProvider, accountDaoProvider, mailExternalAccountServiceProvider);
  }

  /**
   * Forwards the resolved values by position to ExternalAccountRepositoryImpl's constructor. get()
   * delegates here, so both creation paths build the object identically.
   */
  public static ExternalAccountRepositoryImpl construct(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      AttachmentRepository attachmentRepository,
      ExternalAccountLoginListener externalAccountLoginListener, AccountDao accountDao,
      MailExternalAccountService mailExternalAccountService) {
    return new ExternalAccountRepositoryImpl(threadGuard, logDispatcher, entityMapper, authenticationRepository, attachmentRepository, externalAccountLoginListener, accountDao, mailExternalAccountService);
  }
}
