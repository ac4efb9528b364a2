/*
 * Implements StorageQueryFactory by delegating every query call to a StorageQueryBuilder.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter;

public final class StorageQueryFactoryImpl implements StorageQueryFactory {
  private final StorageQueryBuilder builder;

  StorageQueryFactoryImpl(StorageQueryBuilder builder) {
    this.builder = builder;
  }

  @Override
  public StorageItemPagingSourceFactory query(String userName, String accountId, String folderId,
      StorageTypeFilter type) {
    return builder.query(userName, accountId, folderId, type);
  }

  /**
   * The constructor is package-private, so outside code gets instances here; one new instance is
   * wrapped in an InstanceFactory, whose provider returns that same object every time.
   */
  public static javax.inject.Provider<StorageQueryFactory> of(StorageQueryBuilder builder) {
    return dagger.internal.InstanceFactory.create(new StorageQueryFactoryImpl(builder));
  }
}
