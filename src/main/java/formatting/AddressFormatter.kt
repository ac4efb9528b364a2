package formatting

import androidx.core.text.BidiFormatter

/**
 * Makes user text (addresses, names, numbers) safe to put into a sentence: wrapped so its writing
 * direction does not disturb the text around it.
 */
object AddressFormatter {
    @JvmStatic
    fun format(text: String?): String = BidiFormatter.getInstance().unicodeWrap(text ?: "")

    @JvmStatic
    fun formatText(text: String?): String = format(text)

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""
}
