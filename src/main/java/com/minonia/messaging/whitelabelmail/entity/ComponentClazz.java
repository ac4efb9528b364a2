/*
 * Declares three constants, PUBLIC, PRIVATE and CONFIDENTIAL, in that order.
 */
package com.minonia.messaging.whitelabelmail.entity;

public enum ComponentClazz {
  PUBLIC,
  PRIVATE,
  CONFIDENTIAL,
}
