/*
 * Supplies TagRepositoryImpl objects for Dagger by holding one Provider per constructor
 * dependency, including a TagDao and a TagService. get resolves all six providers and hands the
 * values to newInstance, which forwards them to the TagRepositoryImpl constructor. create wraps
 * the constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.TagDao;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import com.minonia.dradavel.service.TagService;
import dagger.internal.Factory;
import javax.inject.Provider;
import threading.ThreadGuard;

/**
 * Every get builds a fresh TagRepositoryImpl; any sharing of dependencies comes from how the
 * providers themselves are scoped.
 */
public final class ChatServiceFactory implements Factory<TagRepositoryImpl> {
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<TagDao> tagDaoProvider;

  private final Provider<TagService> tagServiceProvider;

  public ChatServiceFactory(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<TagService> tagServiceProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.tagServiceProvider = tagServiceProvider;
  }

  public static ChatServiceFactory create(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<TagService> tagServiceProvider) {
    return new ChatServiceFactory(
        threadGuardProvider,
        logDispatcherProvider,
        entityMapperProvider,
        authenticationRepositoryProvider,
        tagDaoProvider,
        tagServiceProvider);
  }

  /**
   * Parameters line up one to one with the TagRepositoryImpl constructor, so adding or reordering
   * one there means changing this method, get and the fields together.
   */
  public static TagRepositoryImpl newInstance(
      ThreadGuard threadGuard,
      LogDispatcher logDispatcher,
      EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      TagDao tagDao,
      TagService tagService) {
    return new TagRepositoryImpl(
        threadGuard,
        logDispatcher,
        entityMapper,
        authenticationRepository,
        tagDao,
        tagService);
  }

  @Override
  public TagRepositoryImpl get() {
    // Arguments are evaluated left to right, so the thread guard is resolved first and the tag
    // service last.
    return newInstance(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        tagDaoProvider.get(),
        tagServiceProvider.get());
  }
}
