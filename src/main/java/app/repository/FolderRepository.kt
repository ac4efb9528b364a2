/*
 * Declares folder operations keyed by account id or folder id, in blocking form or observed
 * through LiveData.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Folder

/** The mail folders of each account, synced from the server into the local database. */
interface FolderRepository {
    /**
     * This observed form may emit null, while getFolderByType returns a non-null Folder.
     */
    fun observeFolderByType(accountId: Long, folderType: Folder.Type): LiveData<Folder?>
    /**
     * parentFolderId is nullable, as it is in createFolder.
     */
    fun moveFolder(folderId: Long, parentFolderId: Long?)
    fun deleteFolder(folderId: Long)
    fun hasFolder(accountId: Long, folderType: Folder.Type): Boolean
    fun setUnreadCount(folderId: Long, unreadCount: Long)
    fun syncFolders(accountId: Long)
    fun getFolder(folderId: Long): Folder
    fun createFolder(accountId: Long, parentFolderId: Long?, name: String): Long
    fun findFolder(accountId: Long, folderType: Folder.Type, folderName: String): Folder
    fun renameFolder(folderId: Long, name: String)
    fun observeFolder(folderId: Long): LiveData<Folder?>
    /**
     * The elements are nullable, so each item must be null-checked.
     */
    fun getFolders(accountId: Long): List<Folder?>
    fun emptyFolder(folderId: Long, isTrash: Boolean)
    /**
     * The observed list also has nullable elements, like getFolders.
     */
    fun observeFolders(accountId: Long): LiveData<List<Folder?>>
    fun getFolderByType(accountId: Long, folderType: Folder.Type): Folder
    fun setFolderVisible(folderId: Long, visible: Boolean)
}
