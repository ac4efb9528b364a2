/*
 * Tree-view adapter for the folder list that installs a node listener when it is constructed, so a
 * click on a folder row updates that row's arrow image. The listener casts each clicked node's
 * content to FolderUIItem and its holder to FolderViewBinder.FolderViewHolder, so every node and
 * binder given to this adapter must use those types.
 */
package com.minonia.messaging.whitelabelmail.ui.folder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.Drawable2
import tellh.com.recyclertreeview_lib.TreeNode
import tellh.com.recyclertreeview_lib.TreeViewAdapter
import tellh.com.recyclertreeview_lib.TreeViewBinder

internal class FolderTreeAdapter(context: Context, nodes: List<TreeNode<*>>, viewBinders: List<TreeViewBinder<*>>) : TreeViewAdapter(nodes, viewBinders) {

    private class FolderTreeCallback(private val context: Context) : TreeViewAdapter.OnTreeNodeListener {

        /**
         * Chooses the arrow from the expand state before the click: a collapsed node gets the
         * expanded arrow, and an expanded node gets the collapsed arrow whatever its child count.
         * It returns false in every case.
         */
        override fun onClick(treeNode: TreeNode<*>, viewHolder: RecyclerView.ViewHolder): Boolean {
            val holder = viewHolder as FolderViewBinder.FolderViewHolder
            val item = treeNode.content as FolderUIItem
            val arrow = holder.arrowView
            val right = ContextCompat.getDrawable(context, Drawable2.ic_arrow_collapsed)
            val down = ContextCompat.getDrawable(context, Drawable2.ic_arrow_expanded)
            if (!treeNode.isExpand) {
                arrow.setImageDrawable(down)
            } else {
                if (item.childCount < 1) {
                    arrow.setImageDrawable(right)
                } else {
                    arrow.setImageDrawable(right)
                }
            }

            return false
        }

        override fun onToggle(isSelected: Boolean, viewHolder: RecyclerView.ViewHolder) {
        }
    }

    init {
        setOnTreeNodeListener(createSelectionCallback(context))
    }

    private fun createSelectionCallback(context: Context): TreeViewAdapter.OnTreeNodeListener {
        return FolderTreeCallback(context)
    }

    override fun refresh(treeNodes: List<TreeNode<*>>) {
        super.refresh(treeNodes)
    }
}
