/*
 * Builds MessageSummaryViewHolder objects: createViewHolder pulls a BitmapCache from the injected
 * Provider and hands it, with the view, listener and SVG loader, to the holder's constructor. The
 * static create and newViewHolder build a creator or a holder without an existing instance.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.graphics.drawable.PictureDrawable;
import account.preferences.BitmapCache;
import javax.inject.Provider;

public final class ViewHolderCreator{
    private final Provider<BitmapCache> bitmapCacheProvider;

    public ViewHolderCreator(Provider<BitmapCache> bitmapCacheProvider) {
        this.bitmapCacheProvider = bitmapCacheProvider;
    }

    public static ViewHolderCreator create(Provider<BitmapCache> bitmapCacheProvider) {
        return new ViewHolderCreator(bitmapCacheProvider);
    }
    public static MessageSummaryViewHolder newViewHolder(BitmapCache bitmapCache, android.view.View itemView, MessageListActionListener listener, com.bumptech.glide.RequestBuilder<PictureDrawable> svgLoader) {
        return new MessageSummaryViewHolder(bitmapCache,itemView,listener,svgLoader);
    }

    public MessageSummaryViewHolder createViewHolder(android.view.View itemView, MessageListActionListener listener, com.bumptech.glide.RequestBuilder<PictureDrawable> svgLoader) {
        // Calls get() on each creation, so whether holders share one cache is up to the Provider.
        return newViewHolder(this.bitmapCacheProvider.get(), itemView, listener, svgLoader);
    }
}
