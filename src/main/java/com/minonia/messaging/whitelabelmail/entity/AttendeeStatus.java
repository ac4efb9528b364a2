package com.minonia.messaging.whitelabelmail.entity;

import entries.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

public enum AttendeeStatus {
   NEEDS_ACTION,
   ACCEPTED,
   DECLINED,
   TENTATIVE;
      private static final EnumEntryList $ENTRIES;

      static {
         // Holds all four constants in declaration order, built once at class load.
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntryList<AttendeeStatus> getEntries() {
         return $ENTRIES;
      }
   }
