/*
 * Holds the three Android media-read permissions, images, audio then video, in one static array
 * and returns that same array on every call.
 */
package com.minonia.messaging.whitelabelmail.ui.profile;

import android.Manifest;

public final class MediaPermissions {
    private static final String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO
    };

    public static final String[] getMediaPermissions() {
        return mediaPermissions;
    }
}
