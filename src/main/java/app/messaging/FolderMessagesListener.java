/*
 * Declares refresh and load operations for a folder's messages, each taking the folder's FolderId
 * and a MessageListCallback.
 */
package app.messaging;

import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListCallback;

public interface FolderMessagesListener {
    void refreshMessages(FolderId folderId, MessageListCallback callback);

    void loadMessages(FolderId folderId, MessageListCallback callback);
}
