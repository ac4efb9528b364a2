/*
 * Produces ContactRepositoryImpl2 objects for Dagger from five resolved dependencies and two
 * ContactRepository providers. get resolves the thread guard, log, mapper, authentication
 * repository and account preferences. It passes the device and server contact repository providers
 * on unchanged, so the repository itself decides when, and whether, to obtain either contact
 * repository. create wraps the constructor, and newInstance forwards its arguments to the
 * repository constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import account.preferences.AccountPreferences;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import app.repository.ContactRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import threading.ThreadGuard;

public final class ContactRepositoryFactory implements Factory<ContactRepositoryImpl2> {
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  /**
   * Both contact repository providers share the type Provider<ContactRepository>, so only their
   * position in the parameter lists tells them apart; swapping them would compile and silently
   * exchange the device and server sources.
   */
  private final Provider<ContactRepository> deviceContactRepositoryProvider;

  private final Provider<ContactRepository> serverContactRepositoryProvider;

  public ContactRepositoryFactory(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<ContactRepository> deviceContactRepositoryProvider,
      Provider<ContactRepository> serverContactRepositoryProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.deviceContactRepositoryProvider = deviceContactRepositoryProvider;
    this.serverContactRepositoryProvider = serverContactRepositoryProvider;
  }

  public static ContactRepositoryFactory create(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<ContactRepository> deviceContactRepositoryProvider,
      Provider<ContactRepository> serverContactRepositoryProvider) {
    return new ContactRepositoryFactory(
        threadGuardProvider,
        logDispatcherProvider,
        entityMapperProvider,
        authenticationRepositoryProvider,
        accountPreferencesProvider,
        deviceContactRepositoryProvider,
        serverContactRepositoryProvider);
  }

  /**
   * Unlike the other parameters, the last two stay providers here, matching a
   * ContactRepositoryImpl2 constructor that takes providers.
   */
  public static ContactRepositoryImpl2 newInstance(
      ThreadGuard threadGuard,
      LogDispatcher logDispatcher,
      EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      AccountPreferences accountPreferences,
      Provider<ContactRepository> deviceContactRepositoryProvider,
      Provider<ContactRepository> serverContactRepositoryProvider) {
    return new ContactRepositoryImpl2(
        threadGuard,
        logDispatcher,
        entityMapper,
        authenticationRepository,
        accountPreferences,
        deviceContactRepositoryProvider,
        serverContactRepositoryProvider);
  }

  @Override
  public ContactRepositoryImpl2 get() {
    // The two contact repository providers are handed over without calling get, so no
    // ContactRepository is created while this repository is built.
    return newInstance(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        accountPreferencesProvider.get(),
        deviceContactRepositoryProvider,
        serverContactRepositoryProvider);
  }
}
