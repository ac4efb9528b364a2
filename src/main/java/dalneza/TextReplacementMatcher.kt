/*
 * Treats a change as a replacement when the before and on data look like an insertion but the text
 * length, measured by TextLengths.count, stays the same. matches() runs the stages in order and
 * stops at the first false one. The before check stores the old text that the length check needs,
 * so it has to run first.
 */
package dalneza

import aztec.watch.TextLengths
import textevents.AfterTextChangedEventData
import textevents.BeforeTextChangedEventData
import textevents.OnTextChangedEventData
import textevents.TextEventMatcher

class TextReplacementMatcher(
    beforeEventData: BeforeTextChangedEventData,
    onEventData: OnTextChangedEventData,
    afterEventData: AfterTextChangedEventData
) : TextEventMatcher(beforeEventData, onEventData, afterEventData) {

    private var textBefore: CharSequence? = null

    private fun isLengthUnchanged(afterData: AfterTextChangedEventData): Boolean =
        TextLengths.count(textBefore!!) == TextLengths.count(afterData.textAfter!!)

    private fun isInsertionBefore(beforeData: BeforeTextChangedEventData): Boolean {
        textBefore = beforeData.textBefore

        // This is the same test TextInsertionMatcher uses, so the length check alone separates the
        // two matchers.
        return beforeData.count == 0 && beforeData.after > 0
    }

    private fun isInsertionOnChange(onData: OnTextChangedEventData): Boolean =
        onData.start >= 0 && onData.count > 0 && onData.textOn!!.isNotEmpty()

    @Suppress("VariableNaming")
    override fun matches(): Boolean =
        isInsertionBefore(beforeEventData) &&
                isInsertionOnChange(onEventData) &&
                isLengthUnchanged(afterEventData)

    class Builder : TextEventMatcher.Builder() {

        override fun build(): TextReplacementMatcher {
            validate()

            return TextReplacementMatcher(beforeEventData, onEventData, afterEventData)
        }
    }
}
