/*
 * RUNNING, SUCCESS and FAILED, in that order, shared as one EnumEntries list through getEntries.
 */
package com.minonia.messaging.whitelabelmail.repository;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Status {
  RUNNING,
  SUCCESS,
  FAILED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<Status> getEntries() {
    return $ENTRIES;
  }
}
