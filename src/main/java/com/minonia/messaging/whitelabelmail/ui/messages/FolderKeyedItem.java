/*
 * A ListItem that also carries a FolderId, set in the constructor and only read back through
 * getFolderId afterwards.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;

import app.model.ListItem;

public class FolderKeyedItem extends ListItem {
    private FolderId folderId;

    public FolderKeyedItem(String value, FolderId folderId) {
        super(value);
        this.folderId = folderId;
    }

    public FolderId getFolderId() {
        return folderId;
    }
}
