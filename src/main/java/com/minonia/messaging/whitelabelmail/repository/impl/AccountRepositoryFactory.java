/*
 * Dagger factory that creates MailRuleRepositoryImpl from five dependencies: a ThreadGuard, a
 * LogDispatcher, an EntityMapper, an AuthenticationRepository and a MailFilterService. The
 * constructor only stores the five providers. get() reads each provider when it is called and
 * hands the values to createInstance, which runs the MailRuleRepositoryImpl constructor. The
 * static create and createInstance methods let callers make the factory, or the object, without an
 * instance.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;

import com.minonia.dradavel.service.MailFilterService;

import threading.ThreadGuard;

public final class AccountRepositoryFactory implements dagger.internal.Factory<MailRuleRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> sessionProvider;
  private final javax.inject.Provider<LogDispatcher> syncProvider;
  private final javax.inject.Provider<EntityMapper> cacheProvider;
  private final javax.inject.Provider<AuthenticationRepository> clientProvider;
  private final javax.inject.Provider<MailFilterService> settingsProvider;

  public AccountRepositoryFactory(javax.inject.Provider<ThreadGuard> sessionProvider,
      javax.inject.Provider<LogDispatcher> syncProvider, javax.inject.Provider<EntityMapper> cacheProvider,
      javax.inject.Provider<AuthenticationRepository> clientProvider,
      javax.inject.Provider<MailFilterService> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MailRuleRepositoryImpl get() {
    // Nothing is cached here: every call builds a new MailRuleRepositoryImpl, and whether its
    // dependencies are shared depends on each provider's scope.
    return createInstance(sessionProvider.get(), syncProvider.get(), cacheProvider.get(), clientProvider.get(), settingsProvider.get());
  }

  public static AccountRepositoryFactory create(javax.inject.Provider<ThreadGuard> sessionProvider,
      javax.inject.Provider<LogDispatcher> syncProvider, javax.inject.Provider<EntityMapper> cacheProvider,
      javax.inject.Provider<AuthenticationRepository> clientProvider,
      javax.inject.Provider<MailFilterService> settingsProvider) {
    return new AccountRepositoryFactory(sessionProvider, syncProvider, cacheProvider, clientProvider, settingsProvider);
  }

  /**
   * Arguments reach the constructor in this exact order: session, sync, cache, client, settings.
   */
  public static MailRuleRepositoryImpl createInstance(ThreadGuard session, LogDispatcher sync,
      EntityMapper cache, AuthenticationRepository client, MailFilterService settings) {
    return new MailRuleRepositoryImpl(session, sync, cache, client, settings);
  }
}
