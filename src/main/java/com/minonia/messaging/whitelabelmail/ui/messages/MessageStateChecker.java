/*
 * Tells whether a message, keyed by its received time, is selected or current.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

public interface MessageStateChecker {

  boolean isSelected(long receivedTime);
  boolean isCurrentMessage(long receivedTime);
}
