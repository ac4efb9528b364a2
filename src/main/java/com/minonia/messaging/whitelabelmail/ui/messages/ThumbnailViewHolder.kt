/*
 * Renders one cell of the attachment strip in one of three exclusive layouts: a Glide thumbnail,
 * an icon with the attachment name, or a "more" counter. bind picks the layout from the cell
 * position, the list size and the allWithoutIcons flag computed by NestedItemAdapter. Each layout
 * helper sets all three layout visibilities, so a recycled holder never shows two layouts at once.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.minonia.messaging.whitelabelmail.entity.Attachment

class ThumbnailViewHolder(thumbnailView: View) : RecyclerView.ViewHolder(thumbnailView) {
    private val thumbnailLayout: LinearLayout = thumbnailView.findViewById(app.R.id.thumbnail_layout)
    private val iconLayout: LinearLayout = thumbnailView.findViewById(app.R.id.icon_layout)
    private val moreLayout: LinearLayout = thumbnailView.findViewById(app.R.id.more_layout)

    private val thumbnailImage: ImageView = thumbnailView.findViewById(app.R.id.embedded_thumbnail_image)
    private val iconImage: ImageView = thumbnailView.findViewById(app.R.id.embedded_icon_image)
    private val iconLabel: TextView = thumbnailView.findViewById(app.R.id.icon_label)
    private val moreCountText: TextView = thumbnailView.findViewById(app.R.id.more_count_text)

    /**
     * The spinner drawable serves as placeholder, error and fallback image alike.
     */
    private fun loadThumbnail(attachment: Attachment?) {
        attachment?.let {
            val spinner = app.R.drawable.spinner_dark_animation
            Glide.with(itemView.context).load(attachment).centerCrop()
                .error(spinner)
                .placeholder(spinner)
                .fallback(spinner)
                .into(thumbnailImage)
        }
    }

    /**
     * count is the number of attachments that do not get their own cell. Clicking the counter
     * reports onItemClick with limit as the position, not this cell's index.
     */
    private fun showMoreCount(count: Int, limit: Int, listener: MessageListActionListener) {
        thumbnailLayout.visibility = View.GONE
        iconLayout.visibility = View.GONE
        moreLayout.visibility = View.VISIBLE

        moreCountText.text = itemView.context.resources.getString(app.R.string.more_text, count.toString())

        moreLayout.setOnClickListener {
            listener.onItemClick(itemView, limit)
        }
    }

    private fun bindAttachment(attachmentUIItem: AttachmentUIItem) {
        // A non-null position goes to setImageResource beside the attachment name. A null one
        // means the attachment is loaded as a thumbnail.
        if (attachmentUIItem.position != null) {
            bindIconItem(attachmentUIItem)
        } else {
            bindThumbnailItem(attachmentUIItem.attachment)
        }
    }

    private fun bindIconItem(attachmentUIItem: AttachmentUIItem) {
        attachmentUIItem.position?.let { iconImage.setImageResource(it) }
        iconLabel.text = attachmentUIItem.attachment.name
        thumbnailLayout.visibility = View.GONE
        moreLayout.visibility = View.GONE
        iconLayout.visibility = View.VISIBLE
    }

    private fun bindThumbnailItem(attachment: Attachment?) {
        iconLayout.visibility = View.GONE
        moreLayout.visibility = View.GONE
        thumbnailLayout.visibility = View.VISIBLE
        loadThumbnail(attachment)
    }

    fun bind(attachmentUIItem: AttachmentUIItem, position: Int, attachmentList: List<AttachmentUIItem>, allWithoutIcons: Boolean, listener: MessageListActionListener, limit: Int) {
        val size = attachmentList.size
        // This branch covers at most three attachments where none of the first three has an icon.
        // Fewer than three go through bindAttachment, and exactly three are bound as thumbnails
        // directly.
        if (size <= 3 && allWithoutIcons) {
            if (size < 3) {
                bindAttachment(attachmentUIItem)
            } else {
                bindThumbnailItem(attachmentUIItem.attachment)
            }
        } else if (position < 2 || (allWithoutIcons && position == 2)) {
            bindAttachment(attachmentUIItem)
        } else {
            if (position >= 2) {
                showMoreCount(size - position, limit, listener)
            }
        }
    }
}
