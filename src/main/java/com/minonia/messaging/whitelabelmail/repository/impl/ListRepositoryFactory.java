/*
 * Dagger factory that builds a DradavelConverter from a MailTypeConverters instance, a list of
 * strings and a LogDispatcher, resolving all three only when get() is called.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.MailTypeConverters;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;
import app.log.LogDispatcher;

/**
 * Dagger factory for DradavelConverter. Unlike the repository factories, it takes no ThreadGuard or
 * EntityMapper.
 */
public final class ListRepositoryFactory implements Factory<DradavelConverter> {

  private final Provider<MailTypeConverters> mailTypeConvertersProvider;

  /**
   * Injected as a plain List<String> with no qualifier; get() passes whatever list this provider
   * returns straight to the converter.
   */
  private final Provider<List<String>> namesProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  public ListRepositoryFactory(Provider<MailTypeConverters> mailTypeConvertersProvider,
      Provider<List<String>> namesProvider, Provider<LogDispatcher> logDispatcherProvider) {
    this.mailTypeConvertersProvider = mailTypeConvertersProvider;
    this.namesProvider = namesProvider;
    this.logDispatcherProvider = logDispatcherProvider;
  }

  @Override
  public DradavelConverter get() {
    // Calls the providers in field order, once each per call, and every call builds a new
    // DradavelConverter.
    return construct(
        mailTypeConvertersProvider.get(), namesProvider.get(), logDispatcherProvider.get());
  }

  public static ListRepositoryFactory create(Provider<MailTypeConverters> mailTypeConvertersProvider,
      Provider<List<String>> namesProvider, Provider<LogDispatcher> logDispatcherProvider) {
    return new ListRepositoryFactory(mailTypeConvertersProvider, namesProvider, logDispatcherProvider);
  }

  /**
   * Accepts values that are already resolved, so the converter can be built without any providers.
   */
  public static DradavelConverter construct(MailTypeConverters mailTypeConverters,
      List<String> names, LogDispatcher logDispatcher) {
    return new DradavelConverter(mailTypeConverters, names, logDispatcher);
  }
}
