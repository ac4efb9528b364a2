/*
 * Exposes a log tag: CloudStorageSyncer's fully qualified class name, computed once.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

public final class CloudListTag {

    private static final String TAG = CloudStorageSyncer.class.getName();

    public static final String getTag() {
        return TAG;
    }
}
