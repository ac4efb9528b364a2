package com.minonia.messaging.whitelabelmail.repository;

import entries.EnumEntryList;

import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order fixes ordinal() and the order of getEntries().
 */
public enum Status {
  RUNNING,
  SUCCESS,
  FAILED;

  private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntryList<Status> getEntries() {
    return $ENTRIES;
  }
}
