/*
 * Two attendee kinds, INTERNAL and EXTERNAL. getEntries() returns the same EnumEntries list,
 * created once from values() at class load.
 */
package com.minonia.messaging.whitelabelmail.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttendeeType {
   INTERNAL,
   EXTERNAL;
      private static final EnumEntries $ENTRIES;

      static {
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntries<AttendeeType> getEntries() {
         return $ENTRIES;
      }
   }
