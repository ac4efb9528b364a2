/*
 * Decides whether one text change, captured as before, on and after callback data, is a deletion.
 * matches() runs the three checks in order and stops at the first false one. The before check
 * stores the old text that the later checks compare against, so it has to run first.
 */
package dalneza

import aztec.watch.TextLengths
import textevents.AfterTextChangedEventData
import textevents.BeforeTextChangedEventData
import textevents.OnTextChangedEventData
import textevents.TextEventMatcher

class TextDeletionMatcher(
    beforeEventData: BeforeTextChangedEventData,
    onEventData: OnTextChangedEventData,
    afterEventData: AfterTextChangedEventData
) : TextEventMatcher(beforeEventData, onEventData, afterEventData) {

    /**
     * Set by isRemovalBefore and null until matches() has run.
     */
    private var textBefore: CharSequence? = null

    private fun isLengthDecreased(afterData: AfterTextChangedEventData): Boolean =
        TextLengths.count(textBefore!!) > TextLengths.count(afterData.textAfter!!)

    private fun isRemovalBefore(beforeData: BeforeTextChangedEventData): Boolean {
        textBefore = beforeData.textBefore

        // Example: deleting 2 chars at 5 from a 10-char text gives count 2, after 0 and 5+2 <= 10,
        // so this is true.
        return beforeData.count > 0 && beforeData.after == 0 && beforeData.start + beforeData.count <= beforeData.textBefore!!.length
    }

    private fun isRemovalOnChange(onData: OnTextChangedEventData): Boolean =
        onData.start >= 0 && onData.count == 0 && onData.textOn!!.length < textBefore!!.length

    @Suppress("VariableNaming")
    override fun matches(): Boolean =
        isRemovalBefore(beforeEventData) &&
                isRemovalOnChange(onEventData) &&
                isLengthDecreased(afterEventData)

    class Builder : TextEventMatcher.Builder() {
        override fun build(): TextDeletionMatcher {
            validate()

            return TextDeletionMatcher(beforeEventData, onEventData, afterEventData)
        }
    }
}
