/*
 * Shows one attachment row: the attachment type as its name, a formatted size, and either a static
 * icon or a thumbnail loaded by Glide. bind fills the views and wires two click paths to
 * MessageListActionListener. A click on the whole row reports onItemClick with the adapter
 * position at click time. The overflow button opens a popup whose download and sort entries report
 * the position that was passed to bind.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.recyclerview.widget.RecyclerView
import app.attachments.FileSizeFormatter
import com.bumptech.glide.Glide

/**
 * The context is used for size formatting, string lookup, Glide requests and popup menus. The
 * listener receives every click from this row.
 */
class AttachmentViewHolder(attachmentItemView: View, private val context: Context, private val listener: MessageListActionListener) : RecyclerView.ViewHolder(attachmentItemView), View.OnClickListener {
    private val nameText: TextView = attachmentItemView.findViewById(app.R.id.name_text)
    private val sizeText: TextView = attachmentItemView.findViewById(app.R.id.size_text)
    private val menuButton: ImageView = attachmentItemView.findViewById(app.R.id.menu_button)
    private val iconImage: ImageView = attachmentItemView.findViewById(app.R.id.icon_image)
    private val thumbnailImage: ImageView = attachmentItemView.findViewById(app.R.id.thumbnail_image)

    private fun onMenuItemSelected(item: MenuItem, position: Int) {
        val itemId = item.itemId
        // Download reports through onAttachmentDownloadClick with the position captured when the
        // menu was shown.
        if (itemId == app.R.id.item_download) {
            listener.onAttachmentDownloadClick(position)
        } else if (itemId == app.R.id.item_sort) {
            // The sort entry reports onAttachmentClick with the row view and the same captured
            // position. Any other menu id is ignored.
            listener.onAttachmentClick(itemView, position)
        }
    }

    /**
     * A null size yields the size_unknown string instead of a formatted value. A non-null size is
     * formatted by FileSizeFormatter with this holder's context.
     */
    private fun formatSize(size: Long?): String {
        return size?.let {
            FileSizeFormatter.formatFileSize(context, it)
        } ?: context.getString(app.R.string.size_unknown)
    }

    /**
     * A negative adapterPosition means no usable position, and clicks are then ignored.
     */
    private fun hasValidPosition(): Boolean {
        return adapterPosition >= 0
    }

    /**
     * A non-null position is used as the icon's background resource and the thumbnail is hidden.
     * Otherwise the icon is hidden and the attachment is loaded into the thumbnail. Both branches
     * set both visibilities, so a recycled holder does not keep the other mode visible.
     */
    private fun bindIcon(attachmentUIItem: AttachmentUIItem) {
        val iconRes = attachmentUIItem.attachment.accessType
        if (attachmentUIItem.position != null) {
            this.iconImage.visibility = View.VISIBLE
            this.thumbnailImage.visibility = View.GONE
            this.iconImage.setBackgroundResource(attachmentUIItem.position)
        } else {
            this.iconImage.visibility = View.GONE
            this.thumbnailImage.visibility = View.VISIBLE
            // The spinner shows while loading. The accessType value is used as the drawable both
            // when loading fails and when the model is null.
            Glide.with(context).load(attachmentUIItem.attachment).centerCrop()
                .error(iconRes)
                .placeholder(app.R.drawable.spinner_dark_animation)
                .fallback(iconRes)
                .into(thumbnailImage)
        }
    }

    private fun bindSize(attachmentUIItem: AttachmentUIItem) {
        // Visibility is set on every bind, so the size line shows whatever state the inflated or
        // recycled view was in.
        sizeText.visibility = View.VISIBLE
        sizeText.text = formatSize(attachmentUIItem.attachment.estimatedSize)
    }

    private fun showPopupMenu(view: View, @MenuRes menuRes: Int, position: Int) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(menuRes, popupMenu.menu)
        // Returning false reports the click as not consumed by this listener.
        popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
            onMenuItemSelected(item!!, position)
            false
        }
        popupMenu.show()
    }

    /**
     * The position is captured in the menu button's closure, so popup actions report the position
     * from the latest bind rather than the adapter position at click time. Both listeners are
     * replaced on each bind, so a recycled holder does not keep an earlier row's menu callback.
     */
    fun bind(attachmentUIItem: AttachmentUIItem, position: Int) {
        nameText.text = attachmentUIItem.attachment.type
        bindSize(attachmentUIItem)
        bindIcon(attachmentUIItem)

        menuButton.setOnClickListener {
            showPopupMenu(menuButton, app.R.menu.attachment_popup, position)
        }
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (hasValidPosition()) {
            listener.onItemClick(view, adapterPosition)
        }
    }

}
