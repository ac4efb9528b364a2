package com.minonia.messaging.whitelabelmail.entity;

import entries.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

public enum AlarmRelativeTo {
   START,
   END;
      private static final EnumEntryList $ENTRIES;

      static {
         // Filled once at class load; getEntries() always returns this same list.
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntryList<AlarmRelativeTo> getEntries() {
         return $ENTRIES;
      }
   }
