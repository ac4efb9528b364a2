// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): an EditText that keeps its content as HTML through android.text.Html.
package org.wordpress.aztec

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.text.HtmlCompat
import org.wordpress.aztec.spans.UnknownHtmlSpan
import org.xml.sax.Attributes

open class AztecText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnImageTappedListener {
        fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int)
    }

    interface OnMediaDeletedListener {
        fun onMediaDeleted(attrs: AztecAttributes)
    }

    var imageGetter: Html.ImageGetter? = null
    private var onImageTappedListener: OnImageTappedListener? = null
    private var onMediaDeletedListener: OnMediaDeletedListener? = null
    private var calypsoMode = false

    init {
        addTextChangedListener(object : TextWatcher {
            private val removed = ArrayList<ImageSpan>()

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                removed.clear()
                if (count > 0 && s is Spanned) {
                    removed.addAll(s.getSpans(start, start + count, ImageSpan::class.java))
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // An image whose span is no longer in the text was deleted by the edit.
                for (span in removed) {
                    if (s.getSpanStart(span) < 0) onMediaDeletedListener?.onMediaDeleted(attributesOf(span))
                }
                removed.clear()
            }
        })
    }

    fun setOnImageTappedListener(listener: OnImageTappedListener?) {
        onImageTappedListener = listener
    }

    fun setOnMediaDeletedListener(listener: OnMediaDeletedListener?) {
        onMediaDeletedListener = listener
    }

    /** In Calypso mode paragraphs are written as line breaks instead of p elements. */
    fun setCalypsoMode(enabled: Boolean) {
        calypsoMode = enabled
    }

    /** Replaces the content with the given HTML; images are fetched through imageGetter. */
    @JvmOverloads
    fun fromHtml(source: String, isInit: Boolean = true) {
        // isInit is ignored, and Android's legacy HTML parser drops tags it does not know, whereas
        // the real editor keeps unknown HTML as UnknownHtmlSpan.
        val spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, { ColorDrawable() }, null)
        setText(spanned)
        val text = text ?: return
        for (span in text.getSpans(0, text.length, ImageSpan::class.java)) {
            loadImage(span)
        }
    }

    /** The content as HTML. withCursorTag is accepted for the editor's API; no cursor mark is written. */
    @JvmOverloads
    fun toHtml(withCursorTag: Boolean = false): String {
        val content = text ?: return ""
        val html = HtmlCompat.toHtml(content, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim()
        return if (calypsoMode) html.replace(Regex("</?p[^>]*>"), "").replace("\n", "<br>") else html
    }

    /** Puts an image at the cursor; its src attribute is kept for toHtml and the listeners. */
    fun insertImage(drawable: Drawable?, attributes: Attributes) {
        val image = drawable ?: ColorDrawable()
        if (image.bounds.isEmpty) image.setBounds(0, 0, image.intrinsicWidth.coerceAtLeast(1), image.intrinsicHeight.coerceAtLeast(1))
        val editable = text ?: return
        val start = selectionStart.coerceAtLeast(0)
        editable.insert(start, "\uFFFC")
        editable.setSpan(ImageSpan(image, attributes.getValue("src") ?: ""), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Bold, italic, underline or strike-through on the selection: removed where present, else added. */
    fun toggleFormat(format: ITextFormat) {
        val editable = text ?: return
        val start = selectionStart.coerceAtLeast(0)
        val end = selectionEnd.coerceAtLeast(start)
        val present = editable.getSpans(start, end, CharacterStyle::class.java).filter { matches(it, format) }
        if (present.isNotEmpty()) {
            present.forEach { editable.removeSpan(it) }
            return
        }
        // Formats other than these four are ignored here, whereas the real editor also toggles
        // headings, lists, quotes and more.
        val span: CharacterStyle = when (format) {
            AztecTextFormat.FORMAT_BOLD -> StyleSpan(Typeface.BOLD)
            AztecTextFormat.FORMAT_ITALIC -> StyleSpan(Typeface.ITALIC)
            AztecTextFormat.FORMAT_UNDERLINE -> UnderlineSpan()
            AztecTextFormat.FORMAT_STRIKETHROUGH -> StrikethroughSpan()
            else -> return
        }
        editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    /** Called for HTML the editor keeps as is; this editor keeps no such spans, so there is nothing to show. */
    open fun showBlockEditorDialog(unknownHtmlSpan: UnknownHtmlSpan, html: String = "") {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val listener = onImageTappedListener
            val content = text
            if (listener != null && content != null) {
                val offset = getOffsetForPosition(event.x, event.y)
                content.getSpans(offset, offset, ImageSpan::class.java).firstOrNull()?.let { span ->
                    listener.onImageTapped(attributesOf(span), span.drawable.intrinsicWidth, span.drawable.intrinsicHeight)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun matches(span: CharacterStyle, format: ITextFormat): Boolean = when (format) {
        AztecTextFormat.FORMAT_BOLD -> span is StyleSpan && span.style == Typeface.BOLD
        AztecTextFormat.FORMAT_ITALIC -> span is StyleSpan && span.style == Typeface.ITALIC
        AztecTextFormat.FORMAT_UNDERLINE -> span is UnderlineSpan
        AztecTextFormat.FORMAT_STRIKETHROUGH -> span is StrikethroughSpan
        else -> false
    }

    /**
     * Only src survives here, whereas the real editor keeps every attribute of the image, such as
     * width or class, for the listeners and toHtml.
     */
    private fun attributesOf(span: ImageSpan): AztecAttributes =
        AztecAttributes().also { attrs -> span.source?.let { attrs.setValue("src", it) } }

    private fun loadImage(placeholder: ImageSpan) {
        val getter = imageGetter ?: return
        val source = placeholder.source ?: return
        val width = if (width > 0) width else resources.displayMetrics.widthPixels
        getter.loadImage(source, object : Html.ImageGetter.Callbacks {
            override fun onImageFailed() {}

            override fun onImageLoading(drawable: Drawable?) {}

            override fun onImageLoaded(drawable: Drawable?) {
                val image = drawable ?: return
                val editable = text ?: return
                val start = editable.getSpanStart(placeholder)
                if (start < 0) return
                val end = editable.getSpanEnd(placeholder)
                image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
                editable.removeSpan(placeholder)
                editable.setSpan(ImageSpan(image, source), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }, width, 0)
    }
}
