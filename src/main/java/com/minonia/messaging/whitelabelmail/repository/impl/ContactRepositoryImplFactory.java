package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import threading.ThreadGuard;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.dradavel.service.CollectedAddressService;
import com.minonia.dradavel.service.ContactsService;

/**
 * Builds ContactRepositoryImpl from a validator, the contacts service and the collected-address
 * service, plus the four shared dependencies. Every get() returns a new instance.
 */
public final class ContactRepositoryImplFactory implements Q5.e_2<ContactRepositoryImpl> {
  private final T5.a_2<ThreadGuard> threadGuardProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<DradavelConverter> dradavelConverterProvider;

  private final T5.a_2<AuthenticationRepository> authenticationRepositoryProvider;

  private final T5.a_2<Validator> validatorProvider;

  private final T5.a_2<ContactsService> contactsServiceProvider;

  /**
   * The field name says mail, but its type is the plain CollectedAddressService. Go by the type
   * when rewiring it.
   */
  private final T5.a_2<CollectedAddressService> mailCollectedAddressServiceProvider;

  public ContactRepositoryImplFactory(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<Validator> validatorProvider, T5.a_2<ContactsService> contactsServiceProvider,
      T5.a_2<CollectedAddressService> mailCollectedAddressServiceProvider) {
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
    // Resolves all seven fields on each call, in the same order as newInstance's parameters.
    return newInstance(threadGuardProvider.get(), logDispatcherProvider.get(), dradavelConverterProvider.get(), authenticationRepositoryProvider.get(), validatorProvider.get(), contactsServiceProvider.get(), mailCollectedAddressServiceProvider.get());
  }

  public static ContactRepositoryImplFactory create(T5.a_2<ThreadGuard> threadGuardProvider,
      T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<DradavelConverter> dradavelConverterProvider,
      T5.a_2<AuthenticationRepository> authenticationRepositoryProvider,
      T5.a_2<Validator> validatorProvider, T5.a_2<ContactsService> contactsServiceProvider,
      T5.a_2<CollectedAddressService> mailCollectedAddressServiceProvider) {
    return new ContactRepositoryImplFactory(threadGuardProvider, logDispatcherProvider, dradavelConverterProvider, authenticationRepositoryProvider, validatorProvider, contactsServiceProvider, mailCollectedAddressServiceProvider);
  }

  public static ContactRepositoryImpl newInstance(ThreadGuard threadGuard,
      LogDispatcher logDispatcher, DradavelConverter dradavelConverter,
      AuthenticationRepository authenticationRepository, Validator validator,
      ContactsService contactsService, CollectedAddressService mailCollectedAddressService) {
    return new ContactRepositoryImpl(threadGuard, logDispatcher, dradavelConverter, authenticationRepository, validator, contactsService, mailCollectedAddressService);
  }
}
