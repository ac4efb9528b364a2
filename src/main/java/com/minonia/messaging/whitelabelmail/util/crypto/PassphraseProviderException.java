/*
 * Checked exception that wraps an underlying cause together with a detail message.
 */
package com.minonia.messaging.whitelabelmail.util.crypto;

public final class PassphraseProviderException extends Exception {
    public PassphraseProviderException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
