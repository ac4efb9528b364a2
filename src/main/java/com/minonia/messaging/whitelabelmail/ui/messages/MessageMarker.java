/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

public final class MessageMarker {
}
