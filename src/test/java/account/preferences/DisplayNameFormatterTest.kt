/*
 * Checks DisplayNameFormatter.buildReferences on four cases, with a TextUtils2 whose blank test is
 * Kotlin's isNullOrBlank.
 */
package account.preferences

import html.TextUtils2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A reply's References header continues the original's chain and ends with its Message-ID. */
class DisplayNameFormatterTest {
    private val formatter = DisplayNameFormatter(object : TextUtils2() {
        override fun isBlank(text: CharSequence?) = text.isNullOrBlank()
    })

    @Test
    fun referencesChainEndsWithTheOriginalsMessageId() {
        // The second argument's chain is kept, "<b@x>" is not added again because it is already
        // there, and the first argument ends the result.
        assertEquals("<a@x> <b@x> <c@x>", formatter.buildReferences("<c@x>", "<a@x> <b@x>", "<b@x>"))
        assertEquals("<b@x> <c@x>", formatter.buildReferences("<c@x>", null, "<b@x>"))
        assertEquals("<c@x>", formatter.buildReferences("<c@x>", " ", null))
        assertNull(formatter.buildReferences(null, null, null))
    }
}
