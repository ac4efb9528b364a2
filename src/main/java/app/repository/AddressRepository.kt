package app.repository

import com.minonia.messaging.whitelabelmail.entity.Address

/** The addresses an account can send from: its own, its primary one and its aliases. */
interface AddressRepository {
    fun getPrimaryAddress(accountId: Long): Address?

    fun getAliases(accountId: Long): List<Address>

    fun syncAddresses(accountId: Long)
}
