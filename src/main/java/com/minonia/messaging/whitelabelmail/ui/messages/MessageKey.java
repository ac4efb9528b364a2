/*
 * Wraps one long key as a MessageBase; the key is fixed at construction and read back through
 * getValue.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

public final class MessageKey extends MessageBase {
    private final long value;

    public MessageKey(long value) {
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
