/*
 * Declares two constants, APNS and FCM, in that declaration order.
 */
package com.minonia.messaging.whitelabelmail.entity;

public enum NotificationType {
  APNS,
  FCM,
}
