/*
 * Lists the unread, flagged and pinned message filters, which getEntries returns in that order.
 */
package com.minonia.messaging.whitelabelmail.repository;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MessageFilter {
   UNREAD,
   FLAGGED,
   PINNED;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<MessageFilter> getEntries() {
      return $ENTRIES;
   }
}
