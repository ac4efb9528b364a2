/*
 * Holds the text before a change, with start, replaced count and insert count.
 */
package textevents

import android.text.SpannableStringBuilder

data class BeforeTextChangedEventData (
    val textBefore: SpannableStringBuilder?,
    val start: Int = 0,
    val count: Int = 0,
    val after: Int = 0
)
