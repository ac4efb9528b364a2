/*
 * Callback interface that receives the FolderUIItem passed when a folder is selected.
 */
package com.minonia.messaging.whitelabelmail.ui.folder;

public interface FolderListener {
  void onFolderSelected(FolderUIItem folder);
}
