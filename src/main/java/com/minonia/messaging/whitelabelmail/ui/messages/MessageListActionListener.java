/*
 * Callbacks for user actions on message list rows, most keyed by adapter position, plus getters
 * for the tag provider and the current load options.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.view.View;

import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;

/**
 * Receives the actions the user triggers on the message list.
 */
public interface MessageListActionListener {

  void onItemClick(View view, int position);

  void onMoreClick(View view, int position);

  void onReplyAllClick(View view, int position);

  void onMarkClick(int position);

  void onForwardClick(View view, int position);

  void onReplyClick(View view, int position);

  void onItemLongClick(View view, int position);

  void onDeleteClick(View view, int position);

  void onFlagClick(View view, int position);

  void onSwipeStateChanged(int position, boolean value);

  void onAttachmentDownloadClick(int position);


  TagItem getTagProvider();

  /**
   * Returns the same type FooterViewHolder.bind takes; that bind shows only a spinner when given
   * null.
   */
  MessageListOptions getLoadState();

  void onAttachmentClick(View view, int position);

  /**
   * FooterViewHolder calls this after disabling its button and before swapping to the spinner.
   */
  void onLoadMoreClick();

}
