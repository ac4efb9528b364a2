package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns HTML into styled text. */
open class HtmlFormatter {
    open fun toSpanned(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
