/*
 * Decides whether one text change, captured as before, on and after data, is an insertion.
 * matches() checks the stages in order and stops at the first false one. The before check stores
 * the old text used by the final length check, so it has to run first.
 */
package dalneza

import aztec.watch.TextLengths
import textevents.AfterTextChangedEventData
import textevents.BeforeTextChangedEventData
import textevents.OnTextChangedEventData
import textevents.TextEventMatcher

class TextInsertionMatcher(
    beforeEventData: BeforeTextChangedEventData,
    onEventData: OnTextChangedEventData,
    afterEventData: AfterTextChangedEventData
) : TextEventMatcher(beforeEventData, onEventData, afterEventData) {

    private var textBefore: CharSequence? = null
    var lastStart = 0
    var lastCount = 0

    private fun isLengthIncreased(afterData: AfterTextChangedEventData): Boolean =
        TextLengths.count(textBefore!!) < TextLengths.count(afterData.textAfter!!)

    private fun isInsertionBefore(beforeData: BeforeTextChangedEventData): Boolean {
        textBefore = beforeData.textBefore

        // Example: typing "ab" at position 3 gives count 0 (nothing replaced) and after 2, so this
        // is true.
        return beforeData.count == 0 && beforeData.after > 0
    }

    private fun isInsertionOnChange(onData: OnTextChangedEventData): Boolean =
        onData.start >= 0 && onData.count > 0 && onData.textOn!!.isNotEmpty()

    override fun matches(): Boolean =
        isInsertionBefore(beforeEventData) &&
                isInsertionOnChange(onEventData) &&
                isLengthIncreased(afterEventData)

    class Builder : TextEventMatcher.Builder() {
        override fun build(): TextInsertionMatcher {
            validate()

            return TextInsertionMatcher(beforeEventData, onEventData, afterEventData)
        }
    }
}
