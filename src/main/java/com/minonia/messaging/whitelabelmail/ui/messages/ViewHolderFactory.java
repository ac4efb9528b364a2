/*
 * Defines a one-method contract that turns an item view, action listener and SVG loader into a
 * MessageSummaryViewHolder.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import com.bumptech.glide.RequestBuilder;

public interface ViewHolderFactory {
    MessageSummaryViewHolder create(View itemView, MessageListActionListener listener,
            RequestBuilder<PictureDrawable> svgLoader);
}
