package contacts

import android.content.res.Resources
import app.concurrency.ArrayResources
import com.minonia.messaging.whitelabelmail.entity.Address

/**
 * Builds the avatar of an address: its initial (from the name, or from the address when
 * [fromAddress] is set or there is no name) and a colour picked from the avatar colours by the
 * address, so one address always gets the same colour.
 */
class RecipientInfoProvider(resources: Resources) {
    private val avatarColors: IntArray = resources.getIntArray(ArrayResources.avatarColors)

    fun create(accountId: Long, address: Address, fromAddress: Boolean): RecipientInfo {
        val email = address.address
        val name = address.name
        val source = if (fromAddress || name.isNullOrBlank()) email else name
        val initial = source?.trim()?.firstOrNull()?.uppercaseChar()?.toString() ?: ""
        val color = if (email == null || avatarColors.isEmpty()) 0 else avatarColors[Math.abs(email.hashCode() % avatarColors.size)]
        return RecipientInfo(initial, email, color)
    }
}
