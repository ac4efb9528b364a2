package com.minonia.messaging.whitelabelmail.ui.messages;

import android.view.View;

import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;

/**
 * Receives the actions the user triggers on the message list.
 */
public interface MessageListActionListener {

  void onItemClick(View view, int position);

  void onItemStarClick(View view, int position);

  void onItemFlagClick(View view, int position);

  void onItemDetailsClick(View view, int position);

  void onItemArchiveClick(View view, int position);

  void onItemDeleteClick(View view, int position);

  void onItemLongClick(View view, int position);

  void onSelectionChanged(int position, boolean value);

  void onSortOrderChanged(int position);

  void onItemCheckedChanged(View view, int position);

  TagItem getTagSettings();

  MessageListOptions getListOptions();

  void onAttachmentClick(View view, int position);

  /**
   * FooterViewHolder disables its button before calling this, and re-enables it only on the next
   * bind that has more items.
   */
  void onLoadMoreClick();

  void onPositionSelected(int position);
}
