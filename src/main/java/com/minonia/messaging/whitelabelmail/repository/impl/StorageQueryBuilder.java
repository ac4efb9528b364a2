/*
 * Builds StorageItemPagingSourceFactory objects by combining four injected dependencies, held as
 * providers, with a per-call user name, account id, folder id and type filter. query resolves the
 * providers anew each time and forwards everything to newInstance, which constructs a new paging
 * source factory. The class does not implement dagger.internal.Factory; StorageQueryFactoryImpl
 * delegates to it.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter;
import com.minonia.dradavel.service.StorageFolderService;
import app.log.LogDispatcher;

public final class StorageQueryBuilder {

  private final javax.inject.Provider<StorageFolderService> storageFolderService;

  private final javax.inject.Provider<LogDispatcher> logDispatcher;

  /**
   * A provider for a Guava ListeningExecutorService; the executor is fetched on every query call.
   */
  private final javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> listeningExecutorService;

  private final javax.inject.Provider<DradavelConverter> dradavelConverter;

  public StorageQueryBuilder(javax.inject.Provider<StorageFolderService> storageFolderService,
      javax.inject.Provider<LogDispatcher> logDispatcher,
      javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> listeningExecutorService,
      javax.inject.Provider<DradavelConverter> dradavelConverter) {
    this.storageFolderService = storageFolderService;
    this.logDispatcher = logDispatcher;
    this.listeningExecutorService = listeningExecutorService;
    this.dradavelConverter = dradavelConverter;
  }

  public static StorageQueryBuilder create(
      javax.inject.Provider<StorageFolderService> storageFolderService,
      javax.inject.Provider<LogDispatcher> logDispatcher,
      javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> listeningExecutorService,
      javax.inject.Provider<DradavelConverter> dradavelConverter) {
    return new StorageQueryBuilder(storageFolderService, logDispatcher, listeningExecutorService, dradavelConverter);
  }

  /**
   * Arguments are positional: the four dependencies first, then userName, accountId, folderId and
   * type in that order. Those three ids are all Strings, so swapping any two compiles and passes
   * them to the wrong parameters.
   */
  public static StorageItemPagingSourceFactory newInstance(
      StorageFolderService storageFolderService, LogDispatcher logDispatcher,
      com.google.common.util.concurrent.ListeningExecutorService listeningExecutorService,
      DradavelConverter dradavelConverter,
      String userName, String accountId, String folderId, StorageTypeFilter type) {
    return new StorageItemPagingSourceFactory(storageFolderService, logDispatcher, listeningExecutorService, dradavelConverter, userName, accountId, folderId, type);
  }

  /**
   * The strings and filter pass through untouched, with no null or empty checks here.
   */
  public StorageItemPagingSourceFactory query(String userName, String accountId, String folderId, StorageTypeFilter type) {
    return newInstance(storageFolderService.get(), logDispatcher.get(), listeningExecutorService.get(), dradavelConverter.get(), userName, accountId, folderId, type);
  }
}
