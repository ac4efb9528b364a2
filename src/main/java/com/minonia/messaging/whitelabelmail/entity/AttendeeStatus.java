/*
 * Four attendee response states in declaration order NEEDS_ACTION, ACCEPTED, DECLINED and
 * TENTATIVE, exposed together through one cached EnumEntries list from getEntries().
 */
package com.minonia.messaging.whitelabelmail.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttendeeStatus {
   NEEDS_ACTION,
   ACCEPTED,
   DECLINED,
   TENTATIVE;
      private static final EnumEntries $ENTRIES;

      static {
         $ENTRIES = EnumEntriesKt.enumEntries(values());
      }

      public static EnumEntries<AttendeeStatus> getEntries() {
         return $ENTRIES;
      }
   }
