package com.minonia.messaging.whitelabelmail.repository;

import entries.EnumEntryList;

import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order fixes ordinal() and the order of getEntries(); reordering changes both.
 */
public enum MessageFilter {
   UNREAD,
   FLAGGED,
   PINNED;

   private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntryList<MessageFilter> getEntries() {
      return $ENTRIES;
   }
}
