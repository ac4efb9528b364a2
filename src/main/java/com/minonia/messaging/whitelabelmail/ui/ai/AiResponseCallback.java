/*
 * Receives an integer status update, an HTML result, or an error message.
 */
package com.minonia.messaging.whitelabelmail.ui.ai;

public interface AiResponseCallback {
    void onStatusChanged(int status);
    void onResult(String html);
    void onError(String message);
}
