/*
 * Holds the edited text after a change; it may be null.
 */
package textevents

import android.text.Editable

data class AfterTextChangedEventData (
    val textAfter: Editable?
)
