/*
 * Supplies StorageRepositoryImpl objects for Dagger from eight providers. They are the thread
 * guard, log, mapper and authentication repository, three storage services for accounts, folders
 * and files, and a StorageQueryFactory. The constructor only stores them; get resolves all eight
 * and passes them through newInstance to the repository constructor in the order they are
 * declared. create is a static wrapper for the constructor, and newInstance lets callers build the
 * repository from values they already have.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import com.minonia.dradavel.service.StorageAccountService;
import com.minonia.dradavel.service.StorageFileService;
import com.minonia.dradavel.service.StorageFolderService;
import dagger.internal.Factory;
import javax.inject.Provider;
import threading.ThreadGuard;

/**
 * Keeps no built instance, so each get yields a new StorageRepositoryImpl.
 */
public final class SyncServiceFactory implements Factory<StorageRepositoryImpl> {
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * The three storage service providers have different types, so the compiler catches a swapped
   * account, folder or file service in the parameter lists.
   */
  private final Provider<StorageAccountService> storageAccountServiceProvider;

  private final Provider<StorageFolderService> storageFolderServiceProvider;

  private final Provider<StorageFileService> storageFileServiceProvider;

  private final Provider<StorageQueryFactory> storageQueryFactoryProvider;

  public SyncServiceFactory(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<StorageAccountService> storageAccountServiceProvider,
      Provider<StorageFolderService> storageFolderServiceProvider,
      Provider<StorageFileService> storageFileServiceProvider,
      Provider<StorageQueryFactory> storageQueryFactoryProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.storageAccountServiceProvider = storageAccountServiceProvider;
    this.storageFolderServiceProvider = storageFolderServiceProvider;
    this.storageFileServiceProvider = storageFileServiceProvider;
    this.storageQueryFactoryProvider = storageQueryFactoryProvider;
  }

  public static SyncServiceFactory create(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<StorageAccountService> storageAccountServiceProvider,
      Provider<StorageFolderService> storageFolderServiceProvider,
      Provider<StorageFileService> storageFileServiceProvider,
      Provider<StorageQueryFactory> storageQueryFactoryProvider) {
    return new SyncServiceFactory(
        threadGuardProvider,
        logDispatcherProvider,
        entityMapperProvider,
        authenticationRepositoryProvider,
        storageAccountServiceProvider,
        storageFolderServiceProvider,
        storageFileServiceProvider,
        storageQueryFactoryProvider);
  }

  /**
   * Takes eight parameters in the StorageRepositoryImpl constructor order; a change to that
   * constructor must be mirrored here, in get, in create and in the fields.
   */
  public static StorageRepositoryImpl newInstance(
      ThreadGuard threadGuard,
      LogDispatcher logDispatcher,
      EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      StorageAccountService storageAccountService,
      StorageFolderService storageFolderService,
      StorageFileService storageFileService,
      StorageQueryFactory storageQueryFactory) {
    return new StorageRepositoryImpl(
        threadGuard,
        logDispatcher,
        entityMapper,
        authenticationRepository,
        storageAccountService,
        storageFolderService,
        storageFileService,
        storageQueryFactory);
  }

  @Override
  public StorageRepositoryImpl get() {
    // Resolves the providers left to right, thread guard first and the query factory last, once
    // per call.
    return newInstance(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        storageAccountServiceProvider.get(),
        storageFolderServiceProvider.get(),
        storageFileServiceProvider.get(),
        storageQueryFactoryProvider.get());
  }
}
