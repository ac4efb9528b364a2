/*
 * Checked exception carrying both a detail message and the underlying cause.
 */
package com.minonia.messaging.whitelabelmail.util.crypto;

public final class KeyPairProviderException extends Exception {
    public KeyPairProviderException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
