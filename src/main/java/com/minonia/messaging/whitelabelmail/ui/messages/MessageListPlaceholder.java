/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

public final class MessageListPlaceholder {
}
