// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): joins an editor, its toolbar and listeners.
package org.wordpress.aztec

import org.wordpress.aztec.toolbar.AztecToolbar
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

class Aztec private constructor(
    val visualEditor: AztecText,
    val toolbar: AztecToolbar,
    toolbarClickListener: IAztecToolbarClickListener
) {
    init {
        toolbar.setEditor(visualEditor, null)
        toolbar.setToolbarListener(toolbarClickListener)
    }

    fun setImageGetter(imageGetter: Html.ImageGetter): Aztec = apply { visualEditor.imageGetter = imageGetter }

    fun setOnImageTappedListener(listener: AztecText.OnImageTappedListener): Aztec =
        apply { visualEditor.setOnImageTappedListener(listener) }

    fun setOnMediaDeletedListener(listener: AztecText.OnMediaDeletedListener): Aztec =
        apply { visualEditor.setOnMediaDeletedListener(listener) }

    companion object {
        @JvmStatic
        fun with(visualEditor: AztecText, toolbar: AztecToolbar, toolbarClickListener: IAztecToolbarClickListener): Aztec =
            Aztec(visualEditor, toolbar, toolbarClickListener)
    }
}
