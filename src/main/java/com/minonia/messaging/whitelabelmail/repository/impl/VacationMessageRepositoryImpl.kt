/*
 * Keeps an account's vacation settings in step between the remote MailVacationMessageService and
 * the local VacationMessageDao. save pushes settings to the server and then stores the server's
 * reply locally. sync pulls from the server and inserts a new row, or updates the existing one
 * only when its fields differ. getVacationSettings and observeVacationMessage read only the DAO,
 * and only the first of them calls checkThreading. DradavelException from the service becomes
 * RepositoryException with the cause attached.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import app.accounts.VacationMessageDao
import app.repository.AuthenticationRepository
import app.repository.VacationMessageRepository
import app.log.LogDispatcher
import threading.ThreadGuard
import com.minonia.messaging.whitelabelmail.entity.VacationSettings
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.MailVacationMessageService
import com.minonia.dradavel.service.MailVacationMessageService.MailVacationMessageLoadParams
import com.minonia.dradavel.service.MailVacationMessageService.MailVacationMessageSaveParams

/** Implementation of [VacationMessageRepository]. */
class VacationMessageRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val vacationMessageDao: VacationMessageDao,
    private val mailVacationMessageService: MailVacationMessageService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), VacationMessageRepository {

    /**
     * The server is written first and its returned copy is stored locally, so the local row holds
     * what the server accepted. A null conversion and any DradavelException both surface as
     * RepositoryException.
     */
    override fun save(vacationMessage: VacationSettings) {
        checkThreading()

        try {
            // toVacationMessage converts the outgoing settings and convertVacationMessage converts
            // the reply. A null reply aborts the method before anything is written locally.
            val serverMessage = dradavelConverter.convertVacationMessage(
                vacationMessage.accountId,
                mailVacationMessageService.saveVacationMessage(
                    getAuthToken(vacationMessage.accountId),
                    MailVacationMessageSaveParams.newBuilder()
                        .setObject(dradavelConverter.toVacationMessage(vacationMessage))
                        .build()
                )
            ) ?: throw RepositoryException("Failed to set vacation message")

            // Uses update, not insert, unlike syncFromServer. The row written is the server's
            // response, not the passed vacationMessage, under the stored row's id.
            val localId = vacationMessageDao.getByAuthenticationId(vacationMessage.accountId)?.id ?: vacationMessage.id
            // If no local row exists, the id from the passed settings is used instead.
            vacationMessageDao.update(serverMessage.toBuilder().id(localId).build())
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to set vacation message", exception)
        }
    }

    override fun sync(authenticationId: Long) {
        checkThreading()

        try {
            // The load request carries no parameters, so the account is identified only through
            // the token.
            val serverMessage = dradavelConverter.convertVacationMessage(
                authenticationId,
                mailVacationMessageService.loadVacationMessage(
                    getAuthToken(authenticationId),
                    MailVacationMessageLoadParams.newBuilder()
                        .build()
                )
            ) ?: throw RepositoryException("Failed to sync vacation message from server")

            val localMessage = vacationMessageDao.getByAuthenticationId(authenticationId)
            if (localMessage != null) {
                // Keeps the local id and accountId, because the server copy is converted from
                // authenticationId alone. The equality check then compares only the
                // server-provided fields.
                val mergedMessage = serverMessage.toBuilder().id(localMessage.id).accountId(localMessage.accountId).build()
                // When the merged copy equals the stored row, no write happens and only a debug
                // line is logged.
                if (mergedMessage != localMessage) {
                    vacationMessageDao.update(mergedMessage)
                } else {
                    log.debug(TAG, "No vacation message changes from server")
                }
            } else {
                // On an account's first sync, the server copy is stored exactly as converted, with
                // whatever id and accountId the converter set.
                vacationMessageDao.insert(serverMessage)
            }
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to sync vacation message from server", exception)
        }
    }

    override fun getVacationSettings(authenticationId: Long): VacationSettings? {
        checkThreading()
        return vacationMessageDao.getByAuthenticationId(authenticationId)
    }

    /**
     * This skips checkThreading. The returned LiveData comes straight from the DAO, which save and
     * sync write to.
     */
    override fun observeVacationMessage(authenticationId: Long): LiveData<VacationSettings?> {
        return vacationMessageDao.observeByAuthenticationId(authenticationId)
    }

    companion object {
        /**
         * Tag used for the debug line in sync.
         */
        private const val TAG = "VacationMessageRepository"
    }
}
