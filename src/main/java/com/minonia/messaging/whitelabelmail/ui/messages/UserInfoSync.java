package com.minonia.messaging.whitelabelmail.ui.messages;

import androidx.lifecycle.LiveData;

public interface UserInfoSync {

    /*
     * Returns a LiveData that reports whether user info is enabled, updated
     * each time a sync completes.
     */
    LiveData<Boolean> getSyncState();

    /*
     * Starts a background refresh of the user info.
     */
    void requestSync(long messageId);
}
