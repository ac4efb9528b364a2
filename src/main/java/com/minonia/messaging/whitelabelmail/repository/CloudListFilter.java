/*
 * Three ways to filter a cloud storage listing, each pairing a StorageTypeFilter (all, folder or
 * file) with the int subtitle value from StringRes that is shown for it.
 */
package com.minonia.messaging.whitelabelmail.repository;

import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter;

import app.concurrency.StringRes;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CloudListFilter {
   DEFAULT(StorageTypeFilter.ALL, StringRes.SUBTITLE_ALL),
   FOLDERS(StorageTypeFilter.FOLDER, StringRes.SUBTITLE_FOLDERS),
   FILES(StorageTypeFilter.FILE, StringRes.SUBTITLE_FILES);

   /**
    * Built once from values(), so every getEntries call returns the same list instead of a new
    * array.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final StorageTypeFilter filter;
   private final int subTitle;

   CloudListFilter(StorageTypeFilter filter, int subTitle) {
      this.filter = filter;
      this.subTitle = subTitle;
   }

   public static EnumEntries<CloudListFilter> getEntries() {
      return $ENTRIES;
   }

   public StorageTypeFilter getFilter() {
      return filter;
   }

   public int getSubTitle() {
      return subTitle;
   }
}
