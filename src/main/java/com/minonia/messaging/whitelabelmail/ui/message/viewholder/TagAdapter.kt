/*
 * Feeds a fixed ImmutableList of tags to a RecyclerView. It inflates one item_tag row per entry
 * and leaves the binding to TagViewHolder.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem

class TagAdapter(private val tagList: ImmutableList<TagItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Binding is skipped when the list is empty or the entry is null. The holder receives the
     * whole list and the position and reads the entry itself.
     */
    override fun onBindViewHolder(parentHolder: RecyclerView.ViewHolder, position: Int) {
        if (tagList.isNotEmpty()) {
            val tagViewHolder = parentHolder as TagViewHolder
            val tagItem = tagList[position]
            if (tagItem != null) {
                tagViewHolder.bind(tagList, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_tag, parent, false)
        return TagViewHolder(view)
    }

    /**
     * The item count is the list size and never changes, since the list is immutable.
     */
    override fun getItemCount(): Int {
        return tagList.size
    }
}
