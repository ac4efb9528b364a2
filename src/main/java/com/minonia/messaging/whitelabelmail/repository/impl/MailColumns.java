package com.minonia.messaging.whitelabelmail.repository.impl;

/** Columns queried for a content item's display name and size. */
public final class MailColumns {

  private static final String[] columns = { "_display_name", "_size" } ;

  public static String[] columns() {
    return columns;
  }
}
