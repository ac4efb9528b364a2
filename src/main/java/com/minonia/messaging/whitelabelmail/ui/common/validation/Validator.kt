package com.minonia.messaging.whitelabelmail.ui.common.validation

import android.content.res.Resources
import app.concurrency.ArrayResources
import app.concurrency.StringRes

import java.util.regex.Pattern

/**
 * Methods that will be used to validate or process strings
 */
class Validator(private val resources: Resources) {

    /**
     * Read once when the Validator is built; later resource changes are not picked up.
     */
    private val dradavelDomains: Array<String> = resources.getStringArray(ArrayResources.dradavelDomains)

    fun isValidEmail(email: String): Boolean {
        val pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        return pattern.matcher(email).matches()
    }

    /*
   * Removes time stamp portion of email address.
   */
    fun stripTimeStamp(email: String): String {
        val pattern = Pattern.compile("[~-]TimeStamp\\d+")
        val matcher = pattern.matcher(email)
        return matcher.replaceAll("")
    }

    /**
     * Extracts the address between angle brackets from an address string.
     *
     * @param email address string, possibly with a name part
     * @return the address without the brackets, or the input unchanged
     */
    fun extractAddress(email: String): String {
        if (email.contains("<")) {
            val emailSplit = email.split("<".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (emailSplit.size > 1 && emailSplit[1].endsWith(">")) {
                return emailSplit[1].substring(0, emailSplit[1].length - 1)
            }
        }
        return email
    }

    /**
     * Validation rule for a domain
     *
     * @param domain To be tested against regex
     * @return True/False based upon rules compliance
     */
    fun isValidDomain(domain: String): Boolean {
        val pattern = Pattern.compile("[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        return pattern.matcher(domain).matches()
    }

    /**
     * Wrapper for use when additional processing of the string is required.
     *
     * @param partial Existing email portion
     * @return Formatted email string from the resource format
     */
    fun formatWithResource(partial: String?): String {
        // java.lang.String.format renders a null partial as "null".
        return java.lang.String.format(resources.getString(StringRes.emailFormat), partial)
    }

    /**
     * Simple wrapper for completion of an email address.
     *
     * @param email email address without the carets
     * @return The email start and end surrounded by carats
     */
    fun wrapInAngleBrackets(email: String?): String {
        return java.lang.String.format("%s%s%s", "<", email, ">")
    }


    fun isGmailAddress(oAuthEmail: String): Boolean {
        var strPattern = "^([a-zA-Z0-9_.]+)@gmail.com$"
        var pattern = Pattern.compile(strPattern)
        return pattern.matcher(oAuthEmail).matches()
    }

    fun isValidHostname(domain: String): Boolean {
        // Lowercase only; labels are joined by a single hyphen or dot and the last label is 2 to 6
        // letters, so "Mail.example.com" fails.
        var strPattern = "^[a-z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[a-z]{2,6}$"
        var pattern = Pattern.compile(strPattern)
        return pattern.matcher(domain).matches()
    }

    /**
     * Validates tag names for emails. Tag names may not start with { or contain any of #:/<>&*%\

     * @param tagName tag name to check
     * *
     * @return Boolean - true/false
     */
    fun isValidTagName(tagName: String): Boolean {
        // The lookahead also needs at least one character, so an empty tag name fails.
        return Pattern.compile("(?=[^{].*$)^[^#:/<>&*%\\\\]*$").matcher(tagName).matches()
    }

    enum class DradavelDomainResult { YES, NO, UNKNOWN }

    // YES if the email's domain is a configured dradavel domain, NO if not, UNKNOWN if none are configured

    fun checkDradavelDomain(email: String): DradavelDomainResult {
        if (dradavelDomains.size == 0) return DradavelDomainResult.UNKNOWN
        // With no '@', indexOf returns -1, so the whole string is compared as the domain; matching
        // ignores case.
        val domain = email.substring(email.indexOf('@') + 1)
        for (dradavelDomain in dradavelDomains)
            if (domain.equals(dradavelDomain, ignoreCase = true)) return DradavelDomainResult.YES
        return DradavelDomainResult.NO
    }
}
