/*
 * Abstract base type with no members, fields or behaviour.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

public abstract class MessageBase {
}
