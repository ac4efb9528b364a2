/*
 * Dagger factory that builds a DeviceContactRepositoryImpl from seven injected dependencies. The
 * constructor only stores the providers, and nothing is resolved until get() runs. get() pulls one
 * value from every provider and hands them to the static construct method. create is a static
 * alternative to the constructor. construct can also be called directly with values that are
 * already resolved, bypassing the providers.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import android.content.Context;
import app.contacts.ContactsUriProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import app.contacts2.ContactSuggestionFactory;
import threading.ThreadGuard;

public final class ContextRepositoryFactory implements Factory<DeviceContactRepositoryImpl> {

  /**
   * Providers are kept instead of their values, so each get() call fetches from them again;
   * whether those values are shared instances depends on the providers themselves.
   */
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsUriProvider> contactsUriProviderProvider;

  private final Provider<ContactSuggestionFactory> contactSuggestionFactoryProvider;

  /**
   * Only assigns the fields and calls no provider, so building the factory never creates any of
   * its dependencies.
   */
  public ContextRepositoryFactory(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ContactsUriProvider> contactsUriProviderProvider,
      Provider<ContactSuggestionFactory> contactSuggestionFactoryProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.contextProvider = contextProvider;
    this.contactsUriProviderProvider = contactsUriProviderProvider;
    this.contactSuggestionFactoryProvider = contactSuggestionFactoryProvider;
  }

  @Override
  public DeviceContactRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the seven providers are called in
    // declaration order, each once per get(). construct then calls new, so every get() returns a
    // distinct repository object.
    return construct(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        contextProvider.get(),
        contactsUriProviderProvider.get(),
        contactSuggestionFactoryProvider.get());
  }

  /**
   * Takes the same seven providers in the same order as the constructor and forwards them
   * unchanged.
   */
  public static ContextRepositoryFactory create(Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider, Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ContactsUriProvider> contactsUriProviderProvider,
      Provider<ContactSuggestionFactory> contactSuggestionFactoryProvider) {
    return new ContextRepositoryFactory(threadGuardProvider, logDispatcherProvider, entityMapperProvider, authenticationRepositoryProvider, contextProvider, contactsUriProviderProvider, contactSuggestionFactoryProvider);
  }

  /**
   * Passes the resolved values to DeviceContactRepositoryImpl's constructor unchanged and in the
   * same order. get() delegates here, so both creation paths build the object the same way.
   */
  public static DeviceContactRepositoryImpl construct(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository, Context context,
      ContactsUriProvider contactsUriProvider, ContactSuggestionFactory contactSuggestionFactory) {
    return new DeviceContactRepositoryImpl(threadGuard, logDispatcher, entityMapper, authenticationRepository, context, contactsUriProvider, contactSuggestionFactory);
  }
}
