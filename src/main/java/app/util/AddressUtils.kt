package app.util

/** Text forms of mail addresses. */
object AddressUtils {
    /** The address as shown after a person's name: in angle brackets, as in "Ann <ann@example.com>". */
    @JvmStatic
    fun formatAddress(address: String): String = "<$address>"
}
