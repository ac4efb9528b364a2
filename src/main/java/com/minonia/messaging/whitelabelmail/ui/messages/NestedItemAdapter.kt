/*
 * Turns a message's attachment list into a short strip of ThumbnailViewHolder cells, and the last
 * visible cell can summarise the attachments left over. The constructor computes allWithoutIcons
 * once from the list. Both getItemCount and every bind use that value to decide whether three or
 * four cells appear. The listener and limit pass through unchanged to each holder.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class NestedItemAdapter(private val attachments: List<AttachmentUIItem>, private val listener: MessageListActionListener, private val limit: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Also stays true for an empty list, since the loop never runs.
     */
    private var allWithoutIcons = true

    init {
        // True only when none of the first three attachments carries an icon resource
        val attachmentsList = attachments.take(3)
        if (attachmentsList.isNotEmpty()) {
            for (item in attachmentsList) {
                item.position?.let {
                    allWithoutIcons = false;
                    return@let
                }
            }
        }
    }

    override fun onBindViewHolder(parentHolder: RecyclerView.ViewHolder, position: Int) {
        if (attachments.isNotEmpty()) {
            val holder = parentHolder as ThumbnailViewHolder
            val attachmentUIItem = attachments[position]
            attachmentUIItem?.let {
                holder.bind(it, position, attachments, allWithoutIcons, listener, limit)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val run = LayoutInflater.from(parent.context)
        val view = run.inflate(app.R.layout.embedded_thumbnails_attachment_item, parent, false)
        return ThumbnailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Up to four attachments get one cell each. Beyond that, four cells are shown when
        // allWithoutIcons holds, and three otherwise: six attachments give 4 or 3 cells.
        return if (attachments.size <= 4) attachments.size else if (allWithoutIcons) 4 else 3
    }
}
