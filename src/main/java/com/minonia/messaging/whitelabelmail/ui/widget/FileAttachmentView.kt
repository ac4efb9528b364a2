/*
 * A row view for a file attachment that shows an icon, name, size and an optional expiry, along
 * with the inherited action button. The init block inflates the layout and finds each child,
 * including the action button that ActionButtonView's setters act on, so those setters only work
 * after construction. The size and expiry rows become visible when set, and nothing here hides
 * them again.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.attachments.FileSizeFormatter
import java.util.Objects
import app.concurrency.LayoutIds
import app.concurrency.ViewIds

class FileAttachmentView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ActionButtonView(
    context,
    attrs,
    defStyle,
) {
    var fileIcon: ImageView
    var descriptionText: TextView
    var fileSize: TextView
    var fileExpiry: TextView

    init {
        val linf =
            Objects.requireNonNull(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        linf.inflate(LayoutIds.fileAttachmentView, this)

        fileIcon = findViewById(ViewIds.fileIcon)
        descriptionText = findViewById(ViewIds.fileName)
        // Fills the base class's button so setActionButtonClickListener, setActionButtonEnabled
        // and setActionButtonIcon reach a real view.
        actionButton = findViewById(ViewIds.attachmentActionButton)
        fileSize = findViewById(ViewIds.fileSize)
        fileExpiry = findViewById(ViewIds.fileExpiry)
    }

    fun setFileExpiry(s: String?) {
        fileExpiry!!.setText(s)
        // The expiry row becomes visible even when s is null.
        fileExpiry!!.visibility = VISIBLE
    }

    fun setFileIcon(
        @DrawableRes resourceId: Int,
    ) {
        val icon = getIconDrawable(resourceId)
        fileIcon!!.setImageDrawable(icon)
    }

    fun setFileSize(size: Long?) {
        // A null size is formatted as 0 rather than hiding the size row.
        val fileSizeValue = if (size == null) 0L else size

        fileSize!!.text = FileSizeFormatter.formatFileSize(context, fileSizeValue)
        fileSize!!.visibility = VISIBLE
    }

    private fun getIconDrawable(
        @DrawableRes resourceId: Int,
    ): Drawable? {
        return ContextCompat.getDrawable(context, resourceId)
    }

    fun setFileName(fileName: String?) {
        descriptionText!!.text = fileName
    }
}
