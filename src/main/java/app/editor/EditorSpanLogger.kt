/*
 * Renders a Spanned text and all its spans as a plain-text diagram for the editor log. dumpSpans
 * prints the text and its length once, then one row per span. Each row holds spaces up to the span
 * start, a start-point marker, dashes over the covered characters, an end-point marker and padding
 * to a shared column, followed by the zero-padded interval and the span's class name. logSpans
 * sends the dump to AppLog and logs, rather than propagates, any exception raised while building
 * it.
 */
package app.editor

import android.text.Spanned
import android.text.TextUtils
import org.wordpress.android.util.AppLog
import java.util.Collections

class EditorSpanLogger {
    interface ErrorLogger {
        fun log(e: Throwable?, msgOrNull: String?)
    }

    companion object {
        /**
         * Joins count copies of char with no separator, so repeatString(3, "-") yields "---".
         */
        private fun repeatString(count: Int, char: String = " "): String {
            return TextUtils.join("", Collections.nCopies(count, char))
        }

        fun dumpSpans(text: Spanned): String {
            val spans = text.getSpans(0, text.length, Any::class.java).toList()

            val sb = StringBuilder()
            sb.append('\n')
            // line breaks and zero-width spaces are shown as visible characters
            sb.append(text.toString().replace('\n', '¶').replace('\u200B', '¬'))
            sb.append("  length = ${text.length}")

            spans.forEach { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)

                // columns left before the span interval is printed
                var padding = text.length + 5

                sb.append('\n')

                // width of the (leading) whitespace
                if (spanStart > 0) {
                    sb.append(repeatString(spanStart))
                    padding -= spanStart
                }

                val flags = text.getSpanFlags(span)
                // Bits 0x30 hold the start-point flag and bits 0x03 hold the end-point flag;
                // start_FLAG shifts the upper pair down, so both flags range from 0 to 3.
                val markFlags = flags and 0x33
                val start_FLAG = (flags and 0x30) ushr 4
                val end_FLAG = flags and 3
                val spanLength = spanEnd - spanStart

                if (spanLength > 0) {
                    // marker for the start point of the span
                    when (start_FLAG) {
                        1 -> sb.append('>')
                        2 -> sb.append('<')
                        3 -> sb.append(if (spanStart == 0) '<' else '>')
                    }
                    padding--
                } else {
                    // empty span: a single marker describes its flags
                    when (markFlags) {
                        // An empty span gets at most one marker, chosen from the combined flags.
                        // For example, start flag 1 with end flag 2 gives 'x', and combinations
                        // not listed add nothing.
                        0b10010 -> sb.append('x')
                        0b10001 -> sb.append('>')
                        0b100010 -> sb.append('<')
                        0b100001 -> sb.append('!')
                        0b110011 -> sb.append(
                            when (spanStart) {
                                0 -> '!'
                                text.length -> '<'
                                else -> '>'
                            }
                        )
                    }
                }

                // Dashes number one less than the span length, so a 4-character span prints 3 and
                // empty or 1-character spans print none.
                val dashCount = spanLength - 1
                if (dashCount > 0) {
                    sb.append(repeatString(dashCount, "-"))
                    padding -= dashCount
                }

                if (spanLength > 0) {
                    // marker for the end point of the span
                    when (end_FLAG) {
                        1 -> sb.append('>')
                        2 -> sb.append('<')
                        3 -> sb.append(if (spanEnd != text.length) '>' else '<')
                    }
                    padding--
                }

                sb.append(repeatString(padding))
                sb.append("   ")

                // #span-interval:
                val intervalStart = String.format("%03d", spanStart)
                sb.append(intervalStart).append(" -> ")
                val intervalEnd = String.format("%03d", spanEnd)
                sb.append(intervalEnd).append(" : ")

                // the classname of the span
                sb.append(span.javaClass.simpleName)
            }
            return sb.toString()
        }

        fun logSpans(text: Spanned) {
            try {
                AppLog.b(
                    AppLog.T.EDITOR,
                    dumpSpans(text)
                )
            } catch (e: Exception) {
                // An exception from dumpSpans is passed to AppLog.d together with a message
                // instead of reaching the caller.
                AppLog.d(
                    AppLog.T.EDITOR,
                    "Uhh ohh! There was an error logging the spans details of the Editor. This should" +
                            "never happen.",
                    e
                )
            }
        }
    }
}
