/*
 * Declares one method that turns a user, account, folder and type filter into a
 * StorageItemPagingSourceFactory.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter;

public interface StorageQueryFactory {
  StorageItemPagingSourceFactory query(String userName,
      String accountId, String folderId, StorageTypeFilter type);
}
