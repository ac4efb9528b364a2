/*
 * Binds one cloud list row to a CloudListUiItem and passes its taps on. bind fills in the name,
 * the size, the thumbnail or icon, and the overlay state. Clicks and long clicks on the container,
 * the icon button or the details area all reach this holder, which forwards them to
 * CloudItemClickListener with the row's current adapter position. Events that arrive while the
 * holder has no position are dropped.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachments.FileSizeFormatter
import app.concurrency.Drawable2
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.bumptech.glide.Glide

class CloudListViewHolder internal constructor(
    itemView: View,
    private val context: Context,
    private val cloudListEventListener: CloudItemClickListener
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
    private val resources: Resources = context.resources

    private val nameView: TextView = itemView.findViewById(ViewIds.cloud_item_name)
    private val sizeView: TextView = itemView.findViewById(ViewIds.cloud_item_size)

    private val actionButton: ImageButton = itemView.findViewById(ViewIds.cloud_item_icon)
    private val thumbnailView: ImageView = itemView.findViewById(ViewIds.cloud_item_thumbnail)
    private val overlayIcon: ImageView = itemView.findViewById(ViewIds.cloud_item_overlay_icon)
    private val overlayLayout: RelativeLayout = itemView.findViewById(ViewIds.cloud_item_overlay)

    /**
     * Each of the three areas gets both listeners, so a touch anywhere reports the same row; the
     * view that is passed on tells the listener which part was hit.
     */
    init {
        itemView.findViewById<RelativeLayout>(ViewIds.cloud_item_container).run {
            setOnClickListener(this@CloudListViewHolder)
            setOnLongClickListener(this@CloudListViewHolder)
        }

        actionButton.setOnClickListener(this)
        actionButton.setOnLongClickListener(this)

        itemView.findViewById<LinearLayout>(ViewIds.cloud_item_details).run {
            setOnClickListener(this@CloudListViewHolder)
            setOnLongClickListener(this@CloudListViewHolder)
        }
    }

    private fun formatSize(sizeBytes: Long?): String {
        return sizeBytes?.run { FileSizeFormatter.formatFileSize(context, this) } ?: resources.getString(StringRes.size_unavailable)
    }

    /**
     * bindingAdapterPosition is negative while the holder is unbound or its item is being removed,
     * so such events have no row to refer to.
     */
    private val hasPosition: Boolean
        get() = bindingAdapterPosition >= 0

    private fun bindThumbnail(item: CloudListUiItem) {
        val iconRes = item.iconRes
        val thumbnail = item.thumbnail

        if (thumbnail != null ) {
            actionButton.visibility = View.GONE
            thumbnailView.visibility = View.VISIBLE

            // The item's icon shows while the thumbnail loads, when loading fails, or when the
            // model is null.
            Glide.with(context)
                 .load(thumbnail)
                 .centerCrop()
                 .placeholder(iconRes)
                 .error(iconRes)
                 .fallback(iconRes)
                 .into(thumbnailView)
        } else {
            actionButton.visibility = View.VISIBLE
            thumbnailView.visibility = View.GONE

            // Clearing the image leaves only the icon background, so an image set earlier does not
            // stay drawn over it, such as the placeholder from bindPlaceholder.
            actionButton.setBackgroundResource(iconRes)
            actionButton.setImageDrawable(null)
        }
    }

    private fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            overlayIcon.visibility = View.VISIBLE
            overlayLayout.visibility = View.VISIBLE
        } else {
            overlayIcon.visibility = View.GONE
            overlayLayout.visibility = View.GONE
        }
    }

    private fun bindSize(item: CloudListUiItem) {
        if (item.isFolder) {
            sizeView.visibility = View.GONE
        } else {
            sizeView.visibility = View.VISIBLE
            sizeView.text = formatSize(item.size)
        }
    }

    /**
     * Holders are recycled, so each call resets every part that an earlier bind could have
     * changed.
     */
    fun bind(cloudListUIItem: CloudListUiItem, overlayVisible: Boolean) {
        nameView.text = cloudListUIItem.name
        bindSize(cloudListUIItem)
        bindThumbnail(cloudListUIItem)
        setOverlayVisible(overlayVisible)
    }

    /**
     * Sets only the icon image and the name; size, thumbnail and overlay keep whatever the last
     * bind left.
     */
    fun bindPlaceholder() {
        actionButton.setImageResource(Drawable2.placeholder_icon)
        nameView.setText(StringRes.cloud_item_placeholder)
    }

    override fun onClick(view: View) {
        if (hasPosition) {
            cloudListEventListener.onItemClick(view, bindingAdapterPosition)
        }
    }

    override fun onLongClick(view: View): Boolean {
        if (hasPosition) {
            // Haptic feedback is enabled only when the long click is forwarded. Returning true
            // consumes the long press either way, so no click follows it.
            view.isHapticFeedbackEnabled = true
            cloudListEventListener.onItemLongClick(view, bindingAdapterPosition)
        } else {
            view.isHapticFeedbackEnabled = false
        }
        return true
    }
}
