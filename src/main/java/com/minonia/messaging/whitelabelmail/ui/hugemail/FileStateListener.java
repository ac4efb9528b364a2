/*
 * Receives the new FileState for the file identified by uid.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail;

public interface FileStateListener {
    void onFileStateChanged(long uid, FileState newState);
}
