/*
 * Two alarm actions, DISPLAY and EMAIL, plus a Kotlin EnumEntries list built once from values()
 * and returned by getEntries().
 */
package com.minonia.messaging.whitelabelmail.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlarmAction {
   DISPLAY,
   EMAIL;
      private static final EnumEntries $ENTRIES;

      static {
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntries<AlarmAction> getEntries() {
         return $ENTRIES;
      }
   }
