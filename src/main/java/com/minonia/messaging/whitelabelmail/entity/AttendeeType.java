package com.minonia.messaging.whitelabelmail.entity;

import entries.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

public enum AttendeeType {
   INTERNAL,
   EXTERNAL;
      private static final EnumEntryList $ENTRIES;

      static {
         // Built once from values() at class load and reused by every getEntries() call.
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntryList<AttendeeType> getEntries() {
         return $ENTRIES;
      }
   }
