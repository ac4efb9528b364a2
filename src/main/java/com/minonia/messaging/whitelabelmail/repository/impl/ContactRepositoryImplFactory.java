/*
 * Produces ContactRepositoryImpl for Dagger from seven providers. They are the four leading
 * repository dependencies (ThreadGuard, LogDispatcher, DradavelConverter,
 * AuthenticationRepository), a Validator from the UI validation package, a ContactsService and a
 * CollectedAddressService. The constructor keeps the providers; get() resolves all seven on every
 * call and passes them positionally through newInstance to the repository constructor, so each
 * get() returns a new repository. Neither create nor the constructor calls a provider.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.dradavel.service.CollectedAddressService;
import com.minonia.dradavel.service.ContactsService;

public final class ContactRepositoryImplFactory implements dagger.internal.Factory<ContactRepositoryImpl> {
  private final javax.inject.Provider<ThreadGuard> threadGuardProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<DradavelConverter> dradavelConverterProvider;

  private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final javax.inject.Provider<Validator> validatorProvider;

  private final javax.inject.Provider<ContactsService> contactsServiceProvider;

  /**
   * Named with a mail prefix but typed CollectedAddressService; it is the seventh and final
   * constructor argument.
   */
  private final javax.inject.Provider<CollectedAddressService> mailCollectedAddressServiceProvider;

  /**
   * Providers are not null-checked here, so a null provider fails only when get() dereferences it.
   */
  public ContactRepositoryImplFactory(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<Validator> validatorProvider, javax.inject.Provider<ContactsService> contactsServiceProvider,
      javax.inject.Provider<CollectedAddressService> mailCollectedAddressServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.dradavelConverterProvider = dradavelConverterProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.validatorProvider = validatorProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.mailCollectedAddressServiceProvider = mailCollectedAddressServiceProvider;
  }

  @Override
  public ContactRepositoryImpl get() {
    // Providers are asked in argument order, left to right. If, for example, the ContactsService
    // provider throws, the CollectedAddressService provider is never called and the exception
    // propagates out of get().
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), validatorProvider.get(), contactsServiceProvider.get(), mailCollectedAddressServiceProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same seven providers in the same order.
   */
  public static ContactRepositoryImplFactory create(javax.inject.Provider<ThreadGuard> threadGuardProvider,
      javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<DradavelConverter> dradavelConverterProvider,
      javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider,
      javax.inject.Provider<Validator> validatorProvider, javax.inject.Provider<ContactsService> contactsServiceProvider,
      javax.inject.Provider<CollectedAddressService> mailCollectedAddressServiceProvider) {
    return new ContactRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, validatorProvider, contactsServiceProvider, mailCollectedAddressServiceProvider);
  }

  /**
   * For callers that already hold the seven objects; the order must match ContactRepositoryImpl's
   * constructor, since arguments bind by position.
   */
  public static ContactRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository, Validator validator,
      ContactsService contactsService, CollectedAddressService mailCollectedAddressService) {
    return new ContactRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, validator, contactsService, mailCollectedAddressService);
  }
}
