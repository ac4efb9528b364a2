/*
 * Draws one folder row of the tree and routes row taps to a FolderListener. bindView sets the icon
 * and name, then runs updateExpandIcon, the click listener and updateBadges in that order, and the
 * later steps can overwrite the icon chosen first. FolderViewHolder looks up the row's views once,
 * and the binder reuses them each time that row is bound.
 */
package com.minonia.messaging.whitelabelmail.ui.folder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.concurrency.Drawable2
import app.concurrency.LayoutIds
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.widget.CountTextView
import tellh.com.recyclertreeview_lib.TreeNode
import tellh.com.recyclertreeview_lib.TreeViewBinder

internal class FolderViewBinder(private val context: Context, private val folderEventListener: FolderListener) : TreeViewBinder<FolderViewBinder.FolderViewHolder>() {

    override fun getLayoutId(): Int {
        return LayoutIds.folder_item
    }

    /**
     * Icon precedence, traced: an item with a positive iconResId first gets that icon. If its type
     * is USER, it gets the user-folder icon instead. If its node is then collapsed and not a leaf,
     * updateExpandIcon replaces either one with the collapsed-folder icon. A zero or negative
     * iconResId leaves the icon view as it was.
     */
    override fun bindView(viewHolder: FolderViewHolder, position: Int, treeNode: TreeNode<*>) {
        val item = treeNode.content as FolderUIItem

        if (item.iconResId > 0) {
            viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, item.iconResId))
        }

        if (item.iconResId > 0 && item.type == Folder.Type.USER) {
            viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, Drawable2.ic_folder_user))
        }

        viewHolder.nameView.text = item.name

        updateExpandIcon(viewHolder, treeNode, item)
        bindClickListener(viewHolder.rowView, item)
        updateBadges(viewHolder, item)
    }

    /**
     * While loading, the count is hidden and the draft icon view is shown; otherwise the count
     * shows messageCount. The DRAFT check runs last and hides both, so drafts never show a badge
     * even while loading. That check reads folderId.type, not the item's own type field.
     */
    private fun updateBadges(holder: FolderViewHolder, node: FolderUIItem) {
        if (node.isLoading) {
            holder.countView.visibility = View.GONE
            holder.draftIconView.visibility = View.VISIBLE
        } else {
            holder.countView.visibility = View.VISIBLE
            holder.draftIconView.visibility = View.GONE
            holder.countView.setCountText(node.messageCount)
        }

        if (node.folderId.type == Folder.Type.DRAFT) {
            holder.countView.visibility = View.GONE
            holder.draftIconView.visibility = View.GONE
        }
    }

    private fun updateExpandIcon(holder: FolderViewHolder, treeNode: TreeNode<*>, node: FolderUIItem) {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the row does not
        // shift for leaf folders.
        if (treeNode.isLeaf) {
            holder.arrowView.visibility = View.INVISIBLE
        } else {
            holder.arrowView.visibility = View.VISIBLE
            if (treeNode.isExpand) {
                holder.arrowView.setImageDrawable(ContextCompat.getDrawable(context, Drawable2.ic_arrow_expanded))
            } else {
                if (node.iconResId > 0) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, Drawable2.ic_folder_collapsed))
                }
                holder.arrowView.setImageDrawable(ContextCompat.getDrawable(context, Drawable2.ic_arrow_collapsed))
            }
        }
    }

    private fun bindClickListener(layout: LinearLayout, node: FolderUIItem) {
        layout.setOnClickListener { folderEventListener.onFolderSelected(node) }
    }

    public override fun provideViewHolder(view: View): FolderViewHolder {
        return FolderViewHolder(view)
    }

    internal class FolderViewHolder(view: View) : TreeViewBinder.ViewHolder(view) {

        internal val arrowView: ImageView = view.findViewById(ViewIds.folder_arrow)

        internal val nameView: TextView = view.findViewById(ViewIds.folder_name)

        internal val rowView: LinearLayout = view.findViewById(ViewIds.folder_row)

        internal val iconView: ImageView = view.findViewById(ViewIds.folder_icon)

        internal val countView: CountTextView = view.findViewById(ViewIds.folder_count)

        internal val draftIconView: ImageView = view.findViewById(ViewIds.folder_draft_icon)
    }
}
