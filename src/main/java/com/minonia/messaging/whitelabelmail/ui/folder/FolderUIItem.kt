/*
 * Immutable AutoValue row model for one folder in the tree: identity, display name, icon, child
 * and message counts, depth, optional path, type and a loading flag. FolderViewBinder reads it
 * from each TreeNode's content to draw the row, and FolderTreeAdapter reads it on clicks.
 */
package com.minonia.messaging.whitelabelmail.ui.folder

import com.google.auto.value.AutoValue
import com.minonia.messaging.whitelabelmail.entity.Folder
import app.concurrency.LayoutIds
import tellh.com.recyclertreeview_lib.LayoutItemType

@AutoValue
abstract class FolderUIItem : LayoutItemType {
    /**
     * Must stay equal to FolderViewBinder.getLayoutId, since the tree library pairs node content
     * with a binder by this id.
     */
    override fun getLayoutId(): Int {
        return LayoutIds.folder_item
    }

    abstract val folderId: FolderId

    abstract val name: String

    abstract val iconResId: Int

    abstract val childCount: Int

    abstract val depth: Int

    abstract val path: String?

    abstract val type: Folder.Type

    /**
     * Shown in the row's count badge unless the item is loading or its folderId type is DRAFT.
     */
    abstract val messageCount: Long

    abstract val isLoading: Boolean

    @AutoValue.Builder
    interface FolderUIItemBuilder {
        fun setFolderId(folderId: FolderId): FolderUIItemBuilder

        fun name(name: String): FolderUIItemBuilder

        fun setIconResId(iconResId: Int): FolderUIItemBuilder

        fun setChildCount(childCount: Int): FolderUIItemBuilder

        fun setDepth(depth: Int): FolderUIItemBuilder

        fun path(path: String?): FolderUIItemBuilder

        fun setType(type: Folder.Type): FolderUIItemBuilder

        fun setMessageCount(messageCount: Long): FolderUIItemBuilder

        fun setLoading(loading: Boolean): FolderUIItemBuilder

        fun build(): FolderUIItem
    }

    companion object {
        @JvmField
        val factory = this

        @JvmStatic
        fun builder(): FolderUIItemBuilder = newBuilder()


        @JvmStatic
        fun newBuilder(): FolderUIItemBuilder {
            return AutoValue_FolderUIItem.Builder()
        }
    }
}
