/*
 * Unchecked exception holding only a message, with no cause.
 */
package com.minonia.messaging.whitelabelmail.util.thread;

public final class IllegalThreadException extends RuntimeException {
    public IllegalThreadException(String message) {
        super(message);
    }
}
