/*
 * Turns mail Address entities into display strings for one user, using two values cached on the
 * instance: the profile userName in displayName and the profile id in emailAddress. When an
 * address field matches the cached userName (ignoring case), the formatting and normalizing paths
 * show the profile id in place of that address's name. ensureLoaded fills the cache before any
 * comparison. Because the cache is not keyed by userId, values loaded for one user stay in use for
 * later calls with another userId. Only an empty name or updateEmailAddress triggers a reload.
 */
package app.common

import android.content.res.Resources
import app.concurrency.StringRes
import app.repository.UserInfoRepository
import formatting.AddressFormatter as TextFormatter
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.MailSettings

class AddressFormatter(private val resources: Resources, private val userInfoRepository: UserInfoRepository) {
    /**
     * Profile userName from the mail settings; isOwnAddress compares each address field against
     * it, and ensureLoaded reloads it while it is null or empty.
     */
    private var displayName: String? = null
    /**
     * Profile id from the mail settings; after the first load, only updateEmailAddress replaces
     * it.
     */
    private var emailAddress: String? = null

    /**
     * Picks the text for one address in this order: the cached profile id when preferred and the
     * address is the user's own, then the name trimmed of spaces and control characters, then the
     * raw address, then "". Example: name "  Ann " gives "Ann"; name "   " with address "a@b"
     * gives "a@b".
     */
    private fun trimmedDisplayName(userId: Long, address: Address, preferEmailIfAvailable: Boolean): String {
        ensureLoaded(userId)

        val name = address.name
        val rawName = address.address

        // isOwnAddress also requires a non-empty emailAddress, so an account whose profile id is
        // missing never gets this substitution.
        if (preferEmailIfAvailable && emailAddress != null && isOwnAddress(rawName, emailAddress)) {
            return emailAddress as String
        }
        if (name != null && isNonEmpty(name.trim { it <= ' ' })) {
            return name.trim { it <= ' ' }
        }
        return if (isNonEmpty(rawName)) {
            rawName!!
        } else {
            ""
        }
    }

    /**
     * Returns "" when the settings, profile or userName is null; ensureLoaded treats "" as not
     * loaded and tries again on its next call.
     */
    fun loadDisplayName(userId: Long): String {
        val settings = userInfoRepository.getMailSettings(userId)
        return settings?.userProfile?.userName ?: ""
    }

    /**
     * True only when the raw address equals the cached userName ignoring case and emailAddress is
     * non-empty. Run ensureLoaded first, because a null displayName makes this false.
     */
    private fun isOwnAddress(rawAddress: String?, emailAddress: String?): Boolean {
        return isNonEmpty(rawAddress) &&
            displayName != null &&
            displayName!!.equals(rawAddress, ignoreCase = true) &&
            isNonEmpty(emailAddress)
    }

    /**
     * Once both values are set, later calls reuse them whatever userId is passed.
     */
    private fun ensureLoaded(userId: Long) {
        if (displayName == null || !isNonEmpty(displayName)) {
            displayName = loadDisplayName(userId)
        }
        if (emailAddress == null) {
            emailAddress = loadEmailAddress(userId)
        }
    }

    /**
     * Returns true only when a value was already cached and the newly loaded one differs. With
     * nothing cached yet, it neither stores the new value nor reports a change, and the first load
     * is left to ensureLoaded.
     */
    fun updateEmailAddress(userId: Long): Boolean {
        var updated = false
        val newEmailAddress = loadEmailAddress(userId)
        val cachedEmailAddress = emailAddress
        if (cachedEmailAddress != null && newEmailAddress != cachedEmailAddress) {
            emailAddress = newEmailAddress
            updated = true
        }
        return updated
    }

    /**
     * Wraps the address in a one-element list so formatAddresses applies the same display rule;
     * null gives "".
     */
    fun formatAddress(userId: Long, address: Address?): String {
        return if (address != null) {
            formatAddresses(userId, listOf(address))
        } else {
            ""
        }
    }

    /**
     * Joins each address's display text with ", " and adds no trailing separator. An empty display
     * text still gets its separators, so [A, empty, B] gives "A, , B"; null or empty input gives
     * "".
     */
    fun formatAddresses(userId: Long, addresses: List<Address>?): String {
        if (addresses == null) {
            return ""
        }

        val sb = StringBuilder()

        for ((i, address) in addresses.withIndex()) {
            sb.append(trimmedDisplayName(userId, address, true))
            if (i < addresses.size - 1) {
                sb.append(", ")
            }
        }

        return sb.toString()
    }

    /**
     * normalizeAddresses returns one entry for each non-null input, so a null result here comes
     * only from a null address.
     */
    fun normalizeAddress(userId: Long, address: Address?): Address? {
        if (address != null) {
            val addresses = normalizeAddresses(userId, ImmutableList.of(address))
            if (!addresses.isEmpty()) {
                return addresses[0]
            }
        }
        return null
    }

    /**
     * Rebuilds the list, replacing each entry that is the user's own with a new Address whose name
     * is the profile id and whose address is unchanged. Null elements are dropped and a null list
     * gives an empty list.
     */
    fun normalizeAddresses(userId: Long, addresses: ImmutableList<Address>?): ImmutableList<Address> {
        ensureLoaded(userId)

        val list = ImmutableList.builder<Address>()

        addresses?.asSequence()?.filterNotNull()?.forEach { address ->
            val rawName = address.address

            if (isOwnAddress(rawName, emailAddress)) {
                list.add(Address.builder().name(emailAddress).address(rawName).build())
            } else {
                list.add(address)
            }
        }

        return list.build()
    }

    /**
     * Keeps the order to, then cc, then bcc, keeps duplicates and skips null lists.
     */
    fun concatAddresses(
        addresses: ImmutableList<Address>?,
        ccAddresses: ImmutableList<Address>?,
        bccAddresses: ImmutableList<Address>?
    ): ImmutableList<Address> {
        val combined = ArrayList<Address>()
        if (addresses != null) {
            combined.addAll(addresses)
        }
        if (ccAddresses != null) {
            combined.addAll(ccAddresses)
        }
        if (bccAddresses != null) {
            combined.addAll(bccAddresses)
        }
        return ImmutableList.copyOf(combined)
    }

    fun formatAllAddresses(
        userId: Long,
        addresses: ImmutableList<Address>?,
        ccAddresses: ImmutableList<Address>?,
        bccAddresses: ImmutableList<Address>?
    ): String {
        return formatAddresses(userId, concatAddresses(addresses, ccAddresses, bccAddresses))
    }

    /**
     * Returns null for a null or empty list.
     */
    fun firstAddress(addresses: List<Address>?): Address? {
        return if (addresses != null && !addresses.isEmpty()) {
            addresses[0]
        } else {
            null
        }
    }

    /**
     * Returns the first to address, or the first cc address if there is no to, then the first bcc
     * address; null if all three are empty.
     */
    fun firstCombinedAddress(
        addresses: ImmutableList<Address>?,
        ccAddresses: ImmutableList<Address>?,
        bccAddresses: ImmutableList<Address>?
    ): Address? {
        return firstAddress(concatAddresses(addresses, ccAddresses, bccAddresses))
    }

    fun loadEmailAddress(userId: Long): String {
        val settings = userInfoRepository.getMailSettings(userId)
        return extractEmailAddress(settings)
    }

    /**
     * Returns "" when the settings, profile or id is missing.
     */
    fun extractEmailAddress(settings: MailSettings?): String {
        return settings?.userProfile?.id ?: ""
    }

    /**
     * Returns null when the address or its address field is null. With a null or empty name it
     * returns the raw address unformatted; otherwise it fills the nameWithAddress resource with
     * the name and the TextFormatter output.
     */
    fun formatNameAndAddress(address: Address?): String? {
        val rawName = address?.address ?: return null
        val name = address.name

        if (name == null || name.length == 0) {
            return rawName
        }

        val formattedAddress = TextFormatter.format(rawName)
        return resources.getString(StringRes.nameWithAddress, name, formattedAddress)
    }

    /**
     * Uses the same ", " join as formatAddresses, with formatNameAndAddress for each entry; null
     * input gives null and an empty list gives "".
     */
    fun formatNamedAddresses(nameAndAddresses: List<Address>?): String? {
        if (nameAndAddresses != null) {
            val sb = StringBuilder()
            for ((i, addressPair) in nameAndAddresses.withIndex()) {
                sb.append(formatNameAndAddress(addressPair))
                if (i < nameAndAddresses.size - 1) {
                    sb.append(", ")
                }
            }
            return sb.toString()
        }
        return null
    }

    /**
     * Exactly two space-separated parts give two uppercase letters, for example "ann lee" gives
     * "AL". Any other part count gives only the first letter, so "Ann Marie Lee" gives "A"; empty
     * text gives "". It works on code points so a character stored as a surrogate pair stays
     * whole.
     */
    fun getInitials(userId: Long, address: Address, usePreferredEmail: Boolean): String {
        val name = trimmedDisplayName(userId, address, usePreferredEmail)

        if (isNonEmpty(name)) {
            val parts = name.split(" ")

            return if (parts.size == 2) {
                val firstLetterFirstName = Character.toUpperCase(parts[0].codePointAt(0))
                val firstLetterSecondName = Character.toUpperCase(parts[1].codePointAt(0))
                StringBuilder().appendCodePoint(firstLetterFirstName).appendCodePoint(firstLetterSecondName).toString()
            } else {
                val firstLetter = Character.toUpperCase(name.codePointAt(0))
                StringBuilder().appendCodePoint(firstLetter).toString()
            }
        }
        return ""
    }


    fun isNonEmpty(text: String?) = text != null && text.isNotEmpty()
}
