package com.minonia.messaging.whitelabelmail.ui.messages;

import android.graphics.drawable.PictureDrawable;
import di.ProviderFactory;
import di.ScopedProvider;

/**
 * Adapts ViewHolderCreator to the ViewHolderFactory interface by delegating every call to it.
 */
public final class ViewHolderFactoryFactory implements ViewHolderFactory {
    private final ViewHolderCreator creator;

    ViewHolderFactoryFactory(ViewHolderCreator creator) {
        this.creator = creator;
    }

    /**
     * Wraps a single new factory instance in a ScopedProvider through ProviderFactory.
     */
    public static ScopedProvider<ViewHolderFactory> create(ViewHolderCreator creator) {
        return ProviderFactory.create(new ViewHolderFactoryFactory(creator));
    }

    @Override
    public MessageSummaryViewHolder create(android.view.View itemView, MessageListActionListener listener,
            com.bumptech.glide.RequestBuilder<PictureDrawable> svgLoader) {
        return creator.createViewHolder(itemView,listener,svgLoader);
    }
}
