package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter;

public final class StorageQueryFactoryImpl implements StorageQueryFactory {
  private final StorageQueryBuilder builder;

  /**
   * Package-private, so code outside this package obtains instances through of().
   */
  StorageQueryFactoryImpl(StorageQueryBuilder builder) {
    this.builder = builder;
  }

  @Override
  public StorageItemPagingSourceFactory query(String userName, String accountId, String folderId,
      StorageTypeFilter type) {
    // Delegates unchanged to the builder, with no argument checks.
    return builder.query(userName, accountId, folderId, type);
  }

  public static Q5.i_2<StorageQueryFactory> of(StorageQueryBuilder builder) {
    return Q5.f_2.a(new StorageQueryFactoryImpl(builder));
  }
}
