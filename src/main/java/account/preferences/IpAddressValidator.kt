/*
 * Checks that a string is a dotted address of four decimal parts, each from 0 to 255.
 */
package account.preferences

object IpAddressValidator {
    @JvmStatic
    fun isValidIpAddress(ipAddress: String): Boolean {
        val s =  ipAddress.split("\\.".toRegex()).dropLastWhile   { it.isEmpty() }.toTypedArray()
        if (s.size != 4) return false
        for (block in s) {
            try {
                // An empty or non-numeric part throws and fails the check. For example, "1..2.3"
                // splits into four parts, and the empty one fails.
                val current = block.toInt()
                if (current < 0 || current > 255) return false
            } catch (e: NumberFormatException) {
                return false
            }
        }

        return true
    }
}
