package com.minonia.messaging.whitelabelmail.ui.compose;

/**
 * Describes the type of a compose message.
 */
public enum ComposeMessageType {
    NEW,
    REPLY,
    REPLY_ALL,
    FORWARD,
    DRAFT
}
