/*
 * Three category filters for message lists, each carrying its category string, listed in order by
 * getEntries.
 */
package com.minonia.messaging.whitelabelmail.repository;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CategoryFilter {
  INBOX("V_INBOX"),
  SOCIAL("V_SOCIAL"),
  /**
   * Unlike the other two, its string is not V_ followed by its own name.
   */
  COMMERCIAL("V_CLUTTER");
  
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String category;
  
  CategoryFilter(String category) {
    this.category = category;
  }
  
  public static EnumEntries<CategoryFilter> getEntries() {
    return $ENTRIES;
  }
  
  public String getCategory() {
    return category;
  }
}
