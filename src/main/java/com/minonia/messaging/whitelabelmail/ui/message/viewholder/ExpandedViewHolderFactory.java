package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import android.view.View;

import listener.MessageListAdapter;

/**
 * Builds an ExpandedViewHolder2 for one item view and the list's listener.
 */
public interface ExpandedViewHolderFactory {

  ExpandedViewHolder2 create(View view, MessageListAdapter messageListener);
}
