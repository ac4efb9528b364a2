/*
 * Lets callers build a MessageListAdapter from the settings of one list. They pass the adapter
 * constructor's arguments, except its ViewHolderFactory, in the same order, and
 * MessageListAdapterFactory_Impl forwards them unchanged.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.graphics.drawable.PictureDrawable;

import advertising.NativeAd;
import account.preferences.AccountPreferences;

import com.bumptech.glide.RequestBuilder;

public interface MessageListAdapterFactory {
    /**
     * _plusPreferences is what the adapter takes as avatarProvider. The order must match the
     * constructor's, because neighbouring booleans swap without any compile error.
     */
    MessageListAdapter create(MessageListActionListener listener,
                              MessageStateChecker colorSource,
                              boolean threadMode,
                              String footerText,
                              boolean showPreview,
                              NativeAd nativeAd,
                              RequestBuilder<PictureDrawable> imageRequests,
                              boolean showFooter,
                              AccountPreferences _plusPreferences,
                              boolean showAvatars,
                              boolean showFlags);
}
