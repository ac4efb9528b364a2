package account.preferences

import html.TextUtils2

class DisplayNameFormatter(private val mockableTextUtils: TextUtils2) {

    /**
     * Argument order is last, company, firstName. For example, ("Doe", "Acme", null) gives "Acme
     * Doe". Otherwise last is returned unchanged, even if null or blank.
     */
    fun joinNonBlank(last: String?, company: String?, firstName: String?): String? {
        if (isNonBlank(firstName) && isNonBlank(last)) {
            return "$firstName $last"
        }
        if (isNonBlank(company) && isNonBlank(last)) {
            return "$company $last"
        }

        return last
    }

    /**
     * The References header of a reply or forward: the original's References (or, without them,
     * its In-Reply-To) followed by the original's Message-ID, separated by a space.
     */
    fun buildReferences(messageId: String?, references: String?, inReplyTo: String?): String? {
        val parent = if (isNonBlank(references)) references else inReplyTo
        return listOf(parent, messageId).filter { isNonBlank(it) }.joinToString(" ").ifEmpty { null }
    }

    private fun isNonBlank(value: String?): Boolean = !mockableTextUtils.isBlank(value)
}
