/*
 * Holds the text during a change, with start, replaced length and inserted length.
 */
package textevents

import android.text.SpannableStringBuilder

data class OnTextChangedEventData (
    val textOn: SpannableStringBuilder?,
    val start: Int = 0,
    val before: Int = 0,
    val count: Int = 0
)
