package app.text

import java.text.Normalizer

/** Text as it goes into a file path: Unicode NFC, trimmed; null becomes "". */
object TextNormalizer {
    @JvmStatic
    fun normalize(text: String?): String = if (text == null) "" else Normalizer.normalize(text, Normalizer.Form.NFC).trim()
}
