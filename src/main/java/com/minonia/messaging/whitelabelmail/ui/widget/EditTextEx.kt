/*
 * An edit text that tells the keyboard it accepts PNG, GIF, JPEG and WebP content, and wraps its
 * input connection so that such content commits are handled by this view.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat as ContentInputConnection
import androidx.core.view.inputmethod.EditorInfoCompat as InputContentSupport

class EditTextEx(
    context: Context,
    attrs: AttributeSet,
) : AppCompatEditText(context, attrs) {
    private val mimeTypes = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(editorInfo)
        InputContentSupport.setContentMimeTypes(editorInfo, mimeTypes)

        // When the superclass gives no connection there is nothing to wrap, so null is returned.
        return if (ic != null) ContentInputConnection.createWrapper(this, ic, editorInfo) else null
    }
}
