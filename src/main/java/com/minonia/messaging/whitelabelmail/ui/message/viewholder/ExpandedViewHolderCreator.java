/*
 * Contract for turning an inflated row view and a list listener into an ExpandedViewHolder.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import android.view.View;

import listener.MessageListAdapter;

public interface ExpandedViewHolderCreator {

  ExpandedViewHolder create(View view, MessageListAdapter messageListener);
}
