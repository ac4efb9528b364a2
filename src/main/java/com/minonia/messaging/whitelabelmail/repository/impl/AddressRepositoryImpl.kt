/*
 * Assembles the addresses offered for an account from three sources: the user profile in the mail
 * settings, the alias identities, and an address built from the value getAuthToken returns for the
 * account. Two boolean resources gate the work. With auto-complete off, getAliases returns an
 * empty list and syncAddresses does nothing. With suggestions off, the default-alias lookup and
 * the alias refresh are skipped. getAliases merges the sources in a fixed order through
 * addOrReplaceAddress, while syncAddresses refreshes the user info and alias repositories that
 * getPrimaryAddress and getAliases later read.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.res.Resources
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Identity
import app.log.LogDispatcher
import app.repository.AddressRepository
import app.repository.AliasRepository
import app.repository.AuthenticationRepository
import app.repository.UserInfoRepository
import app.concurrency.BoolRes
import threading.ThreadGuard

class AddressRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val resources: Resources,
    private val userInfoRepository: UserInfoRepository,
    private val aliasRepository: AliasRepository
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), AddressRepository {

    override fun getPrimaryAddress(accountId: Long): Address? {
        checkThreading()
        val mailSettings = userInfoRepository.getMailSettings(accountId)
        val account = if (mailSettings == null) null else mailSettings.userProfile
        // Null settings, a missing profile or a missing user name all give null; the display name
        // in the result may still be null.
        if (account == null || account.userName == null) {
            return null
        }
        return Address.builder().address(account.userName).name(account.displayName).build()
    }

    private fun isAutoCompleteEnabled(): Boolean {
        return resources.getBoolean(BoolRes.AUTO_COMPLETE)
    }

    private fun ownAddress(accountId: Long): Address {
        return Address.builder().address(getAuthToken(accountId)).build()
    }

    override fun getAliases(accountId: Long): List<Address> {
        checkThreading()
        val result = ArrayList<Address>()
        // With auto-complete disabled nothing is fetched, and the caller gets an empty, mutable
        // list.
        if (!isAutoCompleteEnabled()) {
            return result
        }
        val ownAddress = ownAddress(accountId)
        val primary = getPrimaryAddress(accountId)
        val identities = aliasRepository.getIdentities(accountId)
        val othersAddresses = toAddresses(identities)
        // attempt to add primary account aliases
        if (isSuggestionsEnabled()) {
            // The default alias goes first and is then removed from the remaining identities; the
            // removal goes through Address.equals, and both objects are built from the same
            // identity fields.
            val primaryAddr = findPrimaryAddress(identities)
            if (primaryAddr != null) {
                result.add(primaryAddr)
                othersAddresses.remove(primaryAddr)
            }
        }
        // add own address
        addOrReplaceAddress(result, ownAddress)
        // After the default alias the order is: own address, profile address, remaining
        // identities. For example, an own address x with no name followed by a profile entry for x
        // with a name replaces x in place.
        addOrReplaceAddress(result, primary)
        for (address in othersAddresses) {
            addOrReplaceAddress(result, address)
        }
        return result
    }

    /**
     * Only the first entry with the same address string is checked. If that entry has no name, the
     * new address takes its slot; otherwise the new address is appended. Null addresses and
     * addresses without a string are ignored.
     */
    private fun addOrReplaceAddress(addresses: MutableList<Address>, address: Address?) {
        if (address != null && address.address != null) {
            var index = 0
            var existing: Address? = null
            for (i in addresses.indices) {
                val addr = addresses[i]
                if (address.address == addr.address) {
                    index = i
                    existing = addr
                    break
                }
            }
            // replace an existing entry that has no name
            if (existing != null && existing.name == null) {
                addresses[index] = address
                return
            }
            addresses.add(address)
        }
    }

    private fun toAddresses(identities: List<Identity>): MutableList<Address> {
        val addresses = ArrayList<Address>()
        // Each identity's name becomes the address and its preferredName the display name; the
        // list is mutable so getAliases can remove the default alias from it.
        for (identity in identities) {
            addresses.add(
                Address.builder()
                    .address(identity.name)
                    .name(identity.preferredName)
                    .build()
            )
        }
        return addresses
    }

    private fun findPrimaryAddress(otherAddresses: List<Identity>): Address? {
        for (identity in otherAddresses) {
            // Comparing against Boolean.TRUE keeps a null defaultAlias from matching; only the
            // first default identity is returned.
            if (java.lang.Boolean.TRUE == identity.defaultAlias) {
                return Address.builder().address(identity.name).name(identity.preferredName).build()
            }
        }
        return null
    }

    private fun isSuggestionsEnabled(): Boolean {
        return resources.getBoolean(BoolRes.SUGGESTIONS)
    }

    override fun syncAddresses(accountId: Long) {
        checkThreading()
        if (isAutoCompleteEnabled()) {
            // User info is synced whenever auto-complete is on; aliases are refreshed only when
            // suggestions are also on.
            userInfoRepository.syncUserInfo(accountId, false)
            if (isSuggestionsEnabled()) {
                aliasRepository.refreshAliases(accountId)
            }
        }
    }
}
