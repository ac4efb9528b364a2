package com.minonia.messaging.whitelabelmail.ui.messages;

import java.util.List;

/** Callback that receives a loaded list of items. */
public interface MessageListCallback {
  /**
   * Called with the loaded folder-keyed items once loading completes.
   */
  void onMessagesLoaded(List<FolderKeyedItem> messages);
}
