/*
 * A rich-text message editor built on AztecText. It accepts PNG, GIF, JPEG and WebP content from
 * the keyboard and opens no block-editor dialog for unrecognized HTML spans.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.InputConnectionCompat as ContentInputConnection
import androidx.core.view.inputmethod.EditorInfoCompat as InputContentSupport
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.spans.UnknownHtmlSpan

class MessageEditTextEx(
    context: Context,
    attrs: AttributeSet,
) : AztecText(context, attrs) {
    private val mimeTypes = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")

    // Intentionally does nothing for unknown HTML spans
    override fun showBlockEditorDialog(unknownHtmlSpan: UnknownHtmlSpan, html: String) {
    }

    /**
     * Declares the MIME types on editorInfo after the superclass fills it, then wraps the
     * connection so content commits reach this view. A null connection is returned unchanged.
     */
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(editorInfo)
        InputContentSupport.setContentMimeTypes(editorInfo, mimeTypes)

        return if (ic != null) ContentInputConnection.createWrapper(this, ic, editorInfo) else null
    }
}
