/*
 * Two constants, START and END, with getEntries() returning one EnumEntries list built from
 * values() in the static initializer.
 */
package com.minonia.messaging.whitelabelmail.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlarmRelativeTo {
   START,
   END;
      private static final EnumEntries $ENTRIES;

      static {
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntries<AlarmRelativeTo> getEntries() {
         return $ENTRIES;
      }
   }
