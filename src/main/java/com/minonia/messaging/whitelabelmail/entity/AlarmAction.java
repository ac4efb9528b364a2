package com.minonia.messaging.whitelabelmail.entity;

import entries.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

public enum AlarmAction {
   DISPLAY,
   EMAIL;
      private static final EnumEntryList $ENTRIES;

      static {
         // Built once at class load from values(), so getEntries() keeps declaration order.
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntryList<AlarmAction> getEntries() {
         return $ENTRIES;
      }
   }
