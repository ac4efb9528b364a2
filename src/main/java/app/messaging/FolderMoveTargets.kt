/*
 * Produces the folders offered as move destinations for the current folder's messages.
 * getFolderItems turns the account's visible, non-draft folders into sorted FolderUIItems, reusing
 * messageCount for the parent id and childCount for the folder order. loadMessages keeps only move
 * targets and puts a no-folder entry first for non-top-level folders. refreshMessages applies
 * neither step. Both drop the current folder and any item without a label before posting the list.
 */
package app.messaging

import android.content.res.Resources
import app.common.FolderNameResolver
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.repository.FolderRepository
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.folder.FolderUIItem
import com.minonia.messaging.whitelabelmail.ui.messages.FolderKeyedItem
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListCallback

/**
 * Builds the folder list for moving messages on the IO executor (the repositories refuse the main
 * thread). Results are posted from mainExecutor to the callback.
 */
class FolderMoveTargets(private val appExecutors: ExecutorProvider, private val folderRepository: FolderRepository, private val specialFolders: FolderNameResolver, private val folderItemSortHelper: FolderItemSortHelper, private val resources: Resources) : FolderMessagesListener {
    private fun addFolderItem(folderKeyedItems: MutableList<FolderKeyedItem>, folderItem: FolderUIItem, currentFolderId: FolderId) {
        val name = specialFolders.getItemLabel(folderItem)
        // Items whose label is null are dropped. The current folder is matched by folderKey alone,
        // so type and account play no part in that check.
        if (name != null && !isSameFolder(folderItem, currentFolderId)) {
            folderKeyedItems.add(FolderKeyedItem(name, folderItem.folderId))
        }

    }

    private fun addTopEntry(folderKeyedItems: MutableList<FolderKeyedItem>, folder: Folder) {
        if (!this.specialFolders.isTopLevel(folder.path)) {
            // Inserted at index 0 after all filtering, so it always leads the list; it is left out
            // when the current folder's path is top-level.
            folderKeyedItems.add(0, this.createNoneItem())
        }

    }

    // Entry without a folder id, offered first when the current folder is not top-level.
    private fun createNoneItem(): FolderKeyedItem {
        return FolderKeyedItem(this.resources.getString(StringRes.NO_FOLDER), null as FolderId?)
    }

    private fun hasSameSpecialName(folderItem: FolderUIItem, folder: Folder): Boolean {
        // The current folder's parent path is compared with the item's path, so only the direct
        // parent is excluded. A null parent path excludes nothing.
        val parentPath = this.specialFolders.parentPath(folder.path)
        return parentPath != null && parentPath == folderItem.path
    }

    private fun isDraftFolder(folder: Folder): Boolean {
        // Local drafts, drafts and the local outbox are removed in getFolderItems, before either
        // list is built.
        return folder.type == Folder.Type.LOCAL_DRAFT || folder.type == Folder.Type.DRAFT || folder.type == Folder.Type.LOCAL_OUTBOX
    }

    /**
     * childCount here holds the folder order set in getFolderItems, so only items with order below
     * 5 qualify. Only USER, JUNK and TRASH folders qualify, and never the current folder or its
     * parent.
     */
    private fun isMoveTarget(item: FolderUIItem, folder: Folder): Boolean {
        val folderId = item.folderId
        val type = folderId.type
        // Example: a USER item with order 3 that is neither the current folder nor its parent
        // qualifies; the same item with order 5 does not.
        return item.childCount < 5 && folderId.folderKey != folder.uid && (type == Folder.Type.USER || type == Folder.Type.JUNK || type == Folder.Type.TRASH) && !hasSameSpecialName(item, folder)
    }

    private fun isSameFolder(folderItem: FolderUIItem, currentFolderId: FolderId): Boolean {
        return folderItem.folderId.folderKey == currentFolderId.folderKey
    }

    override fun loadMessages(currentFolderId: FolderId, moveToFolderListener: MessageListCallback) {
        appExecutors.ioExecutor.execute {
            val folderItems = ArrayList<FolderKeyedItem>()
            // The folder fetched here by the current key feeds both isMoveTarget and addTopEntry.
            val folder = folderRepository.getFolder(currentFolderId.folderKey)

            for (folderItem in this.getFolderItems(currentFolderId.accountId)) {
                // isMoveTarget already excludes the current folder by uid, and addFolderItem
                // excludes it again by folderKey.
                if (this.isMoveTarget(folderItem, folder)) {
                    this.addFolderItem(folderItems, folderItem, currentFolderId)
                }
            }

            this.addTopEntry(folderItems, folder)
            // The list is filled on the IO thread and handed to the callback only through the main
            // executor; nothing here touches it after posting.
            appExecutors.mainExecutor.execute { moveToFolderListener.onMessagesLoaded(folderItems) }
        }
    }

    override fun refreshMessages(currentFolderId: FolderId, moveToFolderListener: MessageListCallback) {
        appExecutors.ioExecutor.execute {
            val folderItems = ArrayList<FolderKeyedItem>()

            for (folderItem in this.getFolderItems(currentFolderId.accountId)) {
                // Without isMoveTarget and addTopEntry, this list also holds parents, every folder
                // type that passed getFolderItems, and folders of any order.
                addFolderItem(folderItems, folderItem, currentFolderId)
            }

            appExecutors.mainExecutor.execute { moveToFolderListener.onMessagesLoaded(folderItems) }
        }
    }

    fun getFolderItems(accountId: AccountId): MutableList<FolderUIItem> {
        val folderUIItems = ArrayList<FolderUIItem>()


        // Null entries from the repository are skipped.
        for (folder in folderRepository.getFolders(accountId.serviceId).filterNotNull()) {
            if (!this.isDraftFolder(folder) && this.specialFolders.isVisible(folder)) {
                folderUIItems.add(FolderUIItem.factory.builder()
                        .setFolderId(FolderId.factory.newBuilder().setFolderKey(folder.uid).setType(folder.type).setAccountId(accountId).build())
                        .name(this.specialFolders.getDisplayName(folder)!!)
                        .path(this.specialFolders.getRelativePath(folder)!!)
                        .setIconResId(this.specialFolders.getIconResId(folder))
                        .setDepth(0)
                        .setMessageCount(folder.parentId ?: 0L)
                        .setChildCount(this.specialFolders.getOrder(folder))
                        .setLoading(false)
                        .setType(folder.type)
                        .build())
            }
        }

        // Sorted in place; both callers keep this order when they filter.
        folderItemSortHelper.sortByFolderOrder(folderUIItems)
        return folderUIItems
    }
}
