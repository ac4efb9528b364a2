/*
 * Adapts a ViewHolderCreator to ViewHolderFactory: the instance create forwards its three
 * arguments unchanged to createViewHolder, while the static create wraps one new adapter in a
 * Dagger Provider.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.graphics.drawable.PictureDrawable;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class ViewHolderFactoryFactory implements ViewHolderFactory {
    private final ViewHolderCreator creator;

    ViewHolderFactoryFactory(ViewHolderCreator creator) {
        this.creator = creator;
    }

    /**
     * Wraps a single new factory instance in a Provider through InstanceFactory.
     */
    public static Provider<ViewHolderFactory> create(ViewHolderCreator creator) {
        // InstanceFactory's Provider returns this same adapter from every get().
        return InstanceFactory.create(new ViewHolderFactoryFactory(creator));
    }

    @Override
    public MessageSummaryViewHolder create(android.view.View itemView, MessageListActionListener listener,
            com.bumptech.glide.RequestBuilder<PictureDrawable> svgLoader) {
        return creator.createViewHolder(itemView,listener,svgLoader);
    }
}
