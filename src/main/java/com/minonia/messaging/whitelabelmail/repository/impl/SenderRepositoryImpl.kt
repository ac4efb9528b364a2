/*
 * Mirrors a user's allowed and blocked sender address lists between two server services and a
 * local sender DAO. Sender.Type chooses the service: ALLOWED goes to the allowed-sender service
 * and every other type to the blocked-sender service. Changes are sent to the server first and
 * applied locally only after the call succeeds, so a DradavelException leaves local rows
 * unchanged. syncSenders downloads the full server list, diffs it against local rows, and records
 * the sync time in senderSyncDao, which wasSyncedRecently compares against syncThreshold to skip
 * repeated syncs.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import app.accounts.SenderDao
import app.accounts.SenderSyncDao
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.SenderRepository
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.entity.SenderEntry
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.MailAllowedSenderService
import com.minonia.dradavel.service.MailAllowedSenderService.LoadParams as MailAllowedSenderLoadParams
import com.minonia.dradavel.service.MailAllowedSenderService.ModifyParams as MailAllowedSenderModifyParams
import com.minonia.dradavel.service.MailBlockedSenderService
import com.minonia.dradavel.service.MailBlockedSenderService.LoadParams as MailBlockedSenderLoadParams
import com.minonia.dradavel.service.MailBlockedSenderService.ModifyParams as MailBlockedSenderModifyParams
import system.MockableSystem
import threading.ThreadGuard

internal class SenderRepositoryImpl constructor(
        threadUtils: ThreadGuard,
        log: LogDispatcher,
        dradavelConverter: EntityMapper,
        authenticationRepository: AuthenticationRepository,
        private val allowedSenderService: MailAllowedSenderService,
        private val blockedSenderService: MailBlockedSenderService,
        private val senderDao: SenderDao,
        private val senderSyncDao: SenderSyncDao,
        private val mockableSystem: MockableSystem,
        private val syncThreshold: Long
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository),
        SenderRepository {

    /**
     * Does not call checkThreading; the DAO's LiveData updates as rows change.
     */
    override fun getSenders(authenticationId: Long, type: Sender.Type): LiveData<List<Sender>> =
            senderDao.observeByType(authenticationId, type)

    /**
     * All senders are validated before any server call, so one mismatched or unknown sender throws
     * and aborts the whole batch with nothing removed anywhere.
     */
    override fun deleteSenders(authenticationId: Long, senders: List<Sender>, type: Sender.Type) {
        checkThreading()

        val dradavelSenders = ImmutableList.builderWithExpectedSize<String>(senders.size)
        val storedSenders = ArrayList<Sender>(senders.size)
        senders.forEach { sender ->
            if (sender.type != type) {
                throw IllegalArgumentException("Sender does not have expected type")
            }
            if (sender.ownerId != authenticationId) {
                throw IllegalArgumentException("Sender does not have expected authenticationId")
            }
            // Each sender must have a non-null address and an existing local row of the same type;
            // the stored row, not the caller's object, is what gets deleted later.
            storedSenders += senderDao.findByAddressAndType(authenticationId, sender.address!!, type)
                    ?: throw IllegalStateException("Sender doesn't exist")
            dradavelSenders.add(sender.address!!)
        }

        val dradavelSendersList = dradavelSenders.build()
        try {
            val authToken = getAuthToken(authenticationId)
            // Any type other than ALLOWED is sent to the blocked-sender service.
            if (type == Sender.Type.ALLOWED) {
                allowedSenderService.modifySenders(
                        authToken,
                        MailAllowedSenderModifyParams.newBuilder()
                                .remove(dradavelSendersList)
                                .build()
                )
            } else {
                blockedSenderService.modifySenders(
                        authToken,
                        MailBlockedSenderModifyParams.newBuilder()
                                .setRemove(dradavelSendersList)
                                .build()
                )
            }
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to remove sender", e)
        }
        // Local rows are deleted only after the server accepted the removal; a DradavelException
        // leaves them in place. The stored rows are deleted, as a sender given by address alone has no row id.
        senderDao.deleteAll(storedSenders)
    }

    override fun syncSenders(authenticationId: Long, type: Sender.Type, force: Boolean) {
        checkThreading()
        // force bypasses the throttle; without it a sync within syncThreshold of the last recorded
        // one returns without any server call.
        if (!force && wasSyncedRecently(authenticationId, type)) {
            return
        }

        // A null response or a null sender list becomes a RepositoryException without a cause; in
        // that case, and on DradavelException, nothing changes locally and no sync time is
        // recorded.
        val addresses = try {
            val authToken = getAuthToken(authenticationId)
            if (type == Sender.Type.ALLOWED) {
                val response = allowedSenderService.loadSettings(authToken,
                        MailAllowedSenderLoadParams.newBuilder().build())
                response?.senders
            } else {
                val response = blockedSenderService.loadSettings(authToken,
                        MailBlockedSenderLoadParams.newBuilder().build())
                response?.senders
            }
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to list senders", e)
        } ?: throw RepositoryException("Failed to list senders")

        // Example: server ["a@x"] and local ["a@x", "b@x"] give an empty add list and a remove
        // list holding the b@x row.
        val addList = findSendersToAdd(authenticationId, addresses, type)
        val removeList = findSendersToRemove(authenticationId, addresses, type)
        // The DAO is called only when there is something to add or remove.
        if (addList.isNotEmpty() || removeList.isNotEmpty()) {
            senderDao.applyChanges(addList, removeList)

        }
        // The time is recorded even when nothing changed, so the next non-forced sync within the
        // threshold is skipped.
        recordSync(authenticationId, type)
    }

    /**
     * Reads only local rows and compares addresses ignoring case, so "A@x" matches a stored "a@x";
     * no server call and no threading check.
     */
    override fun hasSender(
            authenticationId: Long,
            senderAddress: String,
            type: Sender.Type
    ): Boolean =
            senderDao.findAllByType(authenticationId, type)
                    .any { senderAddress.equals(it.address, ignoreCase = true) }

    /**
     * Requires non-null owner, address and type, and no local row for that address and type;
     * otherwise it throws before contacting the server.
     */
    override fun insertSender(sender: Sender) {
        checkThreading()
        val existingSender = senderDao.findByAddressAndType(
                sender.ownerId,
                sender.address!!,
                sender.type!!
        )
        if (existingSender != null) {
            throw IllegalStateException("Sender already exists")
        }
        val addresses = ImmutableList.of(sender.address!!)
        try {
            val authToken = getAuthToken(sender.ownerId)
            if (sender.type == Sender.Type.ALLOWED) {
                allowedSenderService.modifySenders(authToken,
                        MailAllowedSenderModifyParams.newBuilder()
                                .add(addresses)
                                .build())
            } else {
                blockedSenderService.modifySenders(authToken,
                        MailBlockedSenderModifyParams.newBuilder()
                                .setAdd(addresses)
                                .build())
            }
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to add sender", e)
        }

        // Reached only after the server accepted the addition.
        senderDao.insert(sender)

    }

    override fun removeSender(sender: Sender) {
        checkThreading()
        // Goes through the same validation as a batch delete, so the sender must already exist
        // locally with the given owner and type.
        deleteSenders(sender.ownerId, listOf(sender), sender.type!!)
    }

    // Support

    private fun findSendersToRemove(
            authenticationId: Long,
            addresses: List<String>,
            type: Sender.Type
    ): List<Sender> =
            senderDao.findAllByType(authenticationId, type).filterNot {
                // Comparison is exact and case-sensitive, unlike hasSender; a local "A@x" is
                // removed when the server returns "a@x".
                addresses.contains(it.address)
            }

    /**
     * Makes one DAO lookup per server address and builds a new Sender for each address that has no
     * local row of this type.
     */
    private fun findSendersToAdd(
            authenticationId: Long,
            addresses: List<String>,
            type: Sender.Type
    ): List<Sender> =
            addresses.mapNotNull { address ->
                val existing = senderDao.findByAddressAndType(authenticationId, address,
                        type)
                if (existing == null) {
                    Sender.builder()
                            .ownerId(authenticationId)
                            .address(address)
                            .type(type)
                            .build()
                } else {
                    null
                }
            }

    /**
     * The expiration field holds the time of the last sync, as written by recordSync. Example:
     * threshold 60000, last sync 1000, now 50000 gives delta 49000, which is below the threshold,
     * so this returns true. With no stored state it returns false.
     */
    private fun wasSyncedRecently(authenticationId: Long, type: Sender.Type): Boolean {
        val existingSync = senderSyncDao.findSyncState(authenticationId, type)
        val lastSync = existingSync?.expiration
        if (lastSync != null) {
            val present = mockableSystem.currentTimeMillis()
            val delta = present - lastSync
            if (delta < syncThreshold) {
                log.logFiner("SenderRepositoryImpl", "Time since last sync " +
                        "($delta) less than threshold ($syncThreshold)")
                return true
            }
        }
        return false
    }

    /**
     * Upserts the sync state for this owner and type, stamping it with the current time from
     * mockableSystem.
     */
    private fun recordSync(authenticationId: Long, type: Sender.Type) {
        val existingSync = senderSyncDao.findSyncState(authenticationId, type)
        val currentTime = mockableSystem.currentTimeMillis()
        if (existingSync != null) {
            senderSyncDao.updateSyncState(existingSync.toBuilder()
                    .expiration(currentTime)
                    .build())
        } else {
            senderSyncDao.insertSyncState(SenderEntry.builder()
                    .ownerId(authenticationId)
                    .type(type)
                    .expiration(currentTime)
                    .build())

        }
    }

}
