package app.repository

/** Asks the server whether links in a message lead to phishing. */
interface PhishingChecker {
    fun isPhishing(authenticationId: Long, urls: List<String>): Boolean
}
