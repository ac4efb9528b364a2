/*
 * Checks IpAddressValidator.isValidIpAddress on two accepted and three rejected strings.
 */
package account.preferences

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server-URL check (MailProvidersModule.resolveDradavelUrl) rests on this rule. */
class IpAddressValidatorTest {
    @Test
    fun acceptsDottedQuadsOnly() {
        assertTrue(IpAddressValidator.isValidIpAddress("127.0.0.1"))
        // Four numeric parts followed by a trailing dot still count as valid.
        assertTrue(IpAddressValidator.isValidIpAddress("1.2.3.4."))
        // 256 fails because each part has to stay within 0 to 255.
        assertFalse(IpAddressValidator.isValidIpAddress("256.1.1.1"))
        assertFalse(IpAddressValidator.isValidIpAddress("1.2.3"))
        assertFalse(IpAddressValidator.isValidIpAddress("mail.example.com"))
    }
}
