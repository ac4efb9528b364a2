// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): the format bar above an AztecText.
package org.wordpress.aztec.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.AztecTextFormat
import org.wordpress.aztec.ITextFormat
import org.wordpress.aztec.plugins.IToolbarButton

/**
 * Child views tagged "bold", "italic", "underline" or "strikethrough" toggle that format on the
 * editor's selection; buttons added by plug-ins get their own clicks.
 */
class AztecToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var editor: AztecText? = null
    private var listener: IAztecToolbarClickListener? = null
    private val buttons = ArrayList<IToolbarButton>()

    /**
     * This stub ignores sourceEditor and keeps only the visual editor, unlike Aztec, which also
     * stores the source editor so the toolbar can switch between visual and HTML modes.
     */
    fun setEditor(editor: AztecText, sourceEditor: View?) {
        this.editor = editor
    }

    fun setToolbarListener(listener: IAztecToolbarClickListener?) {
        this.listener = listener
    }

    fun addButton(button: IToolbarButton) {
        button.inflateButton(this)
        buttons.add(button)
        findViewById<View>(button.action.buttonId)?.setOnClickListener { button.toggle() }
    }

    fun onFormatClicked(format: ITextFormat) {
        editor?.toggleFormat(format)
        listener?.onToolbarFormatButtonClicked(format, false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttons.forEach { it.toolbarStateAboutToChange(this, enabled) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindFormatButtons(this)
    }

    private fun bindFormatButtons(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            val format = when (child.tag) {
                "bold" -> AztecTextFormat.FORMAT_BOLD
                "italic" -> AztecTextFormat.FORMAT_ITALIC
                "underline" -> AztecTextFormat.FORMAT_UNDERLINE
                "strikethrough" -> AztecTextFormat.FORMAT_STRIKETHROUGH
                else -> null
            }
            if (format != null) child.setOnClickListener { onFormatClicked(format) }
            else if (child is ViewGroup) bindFormatButtons(child)
        }
    }
}
