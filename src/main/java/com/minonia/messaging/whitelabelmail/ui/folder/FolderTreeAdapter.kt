package com.minonia.messaging.whitelabelmail.ui.folder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.Drawable2

internal class FolderTreeAdapter(context: Context, nodes: List<h7.b_2<*>>, viewBinders: List<h7.d_2<*>>) : h7.c_2(nodes, viewBinders) {

    private class FolderTreeCallback(private val context: Context) : h7.c_2.b_2 {

        override fun a(treeNode: h7.b_2<*>, viewHolder: RecyclerView.ViewHolder): Boolean {
            val holder = viewHolder as FolderViewBinder.FolderViewHolder
            val item = treeNode.d() as FolderUIItem
            val arrow = holder.arrowView
            val right = ContextCompat.getDrawable(context, Drawable2.ic_arrow_collapsed)
            val down = ContextCompat.getDrawable(context, Drawable2.ic_arrow_expanded)
            if (!treeNode.f()) {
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

        override fun b(isSelected: Boolean, viewHolder: RecyclerView.ViewHolder) {
        }
    }

    init {
        a0(createSelectionCallback(context))
    }

    private fun createSelectionCallback(context: Context): h7.c_2.b_2 {
        return FolderTreeCallback(context)
    }

    override fun Y(treeNodes: List<h7.b_2<*>>) {
        super.Y(treeNodes)
    }
}
