/*
 * Keeps locally stored external mail account settings in step with a remote mail account service.
 * Write operations call MailExternalAccountService with a token from getAuthToken, then map the
 * reply with dradavelConverter. They then write the result through AccountDao and finally tell
 * ExternalAccountLoginListener which stored account changed or was removed. syncAccounts fetches
 * the full remote list and splits it into inserts, updates and deletes by comparing
 * accountSignature values with stored rows. Remote DradavelException failures are rethrown as
 * RepositoryException; most entry points call checkThreading first, while the observe methods
 * return DAO LiveData directly.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import app.accounts.AccountDao
import androidx.lifecycle.LiveData
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelErrorData
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.MailExternalAccountService
import com.minonia.dradavel.service.MailExternalAccountService.CreateParams
import com.minonia.dradavel.service.MailExternalAccountService.DeleteParams
import com.minonia.dradavel.service.MailExternalAccountService.ListParams
import com.minonia.dradavel.service.MailExternalAccountService.PopImportParams
import com.minonia.dradavel.service.MailExternalAccountService.TestParams
import com.minonia.dradavel.service.MailExternalAccountService.UpdateParams
import app.log.LogDispatcher
import app.repository.AttachmentRepository
import app.repository.AuthenticationRepository
import app.repository.ExternalAccountLoginListener
import app.repository.ExternalAccountRepository
import threading.ThreadGuard

/**
 * Constructor parameters without val are handed to BaseRepository; dradavelConverter is used below
 * as an inherited member.
 */
class ExternalAccountRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val attachmentRepository: AttachmentRepository,
    private val externalAccountLoginListener: ExternalAccountLoginListener,
    private val externalAccountDao: AccountDao,
    private val mailExternalAccountService: MailExternalAccountService,
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository),
    ExternalAccountRepository {

    /**
     * Looks the row up with findById and, when it is absent, inserts a default account whose id is
     * accountRefId and whose accountRefId starts at 0; the returned copy replaces that 0 with the
     * id returned by insert.
     */
    override fun getOrCreateEnabledAccount(accountRefId: Long): AccountSettings {
        checkThreading()
        return externalAccountDao.findById(accountRefId) ?: run {
            val newAccount = AccountSettings.newBuilder()
                .setId(accountRefId)
                .setAccountRefId(0)
                .setDefaultAccount(true)
                .build()
            val id = externalAccountDao.insert(newAccount)
            newAccount.toBuilder().setAccountRefId(id).build()
        }
    }

    override fun observeAccounts(userId: Long): LiveData<List<AccountSettings>> {
        return externalAccountDao.observeById(userId)
    }

    /**
     * Follows the same get-or-create path as getOrCreateEnabledAccount, but the lookup uses
     * findCurrent and a new row is built with setDefaultAccount(false).
     */
    override fun getOrCreateDisabledAccount(accountRefId: Long): AccountSettings {
        checkThreading()
        return externalAccountDao.findCurrent(accountRefId) ?: run {
            val newAccount = AccountSettings.newBuilder()
                .setId(accountRefId)
                .setAccountRefId(0)
                .setDefaultAccount(false)
                .build()
            val id = externalAccountDao.insert(newAccount)
            newAccount.toBuilder().setAccountRefId(id).build()
        }
    }

    /**
     * Asks the remote service to test the converted account and stores nothing; a
     * DradavelException surfaces as RepositoryException, so a normal return means the test call
     * did not throw.
     */
    override fun verifyAccount(account: AccountSettings) {
        checkThreading()
        try {
            mailExternalAccountService.testAccount(
                getAuthToken(account.id),
                TestParams.newBuilder()
                    .setAccount(dradavelConverter.toExternalMailAccount(account))
                    .build()
            )
        } catch (exception: DradavelException) {
            throw RepositoryException("Invalid account", exception)
        }
    }

    /**
     * Starts a remote POP import for the default account of userId and returns the service result.
     * A missing account raises IllegalArgumentException, which the catch below does not handle, so
     * it reaches the caller unchanged.
     */
    override fun refreshPopAccount(userId: Long): Long? {
        checkThreading()
        return try {
            val account = externalAccountDao.findDefault(userId)
                ?: throw IllegalArgumentException("No such account: $userId")
            mailExternalAccountService.startPopImport(
                getAuthToken(account.id),
                PopImportParams.newBuilder()
                    .accountId(account.accountSignature!!)
                    .build()
            )
        } catch (exception: DradavelException) {
            // Remote failures go through handleAccountError first, so an auth failure can notify
            // the listener before the rethrow.
            handleAccountError(userId, exception)
            throw RepositoryException("Invalid account", exception)
        }
    }

    override fun updateAccountCredentials(
        account: AccountSettings,
        authorizationCode: String?,
        redirectUri: String?
    ) {
        checkThreading()
        try {
            // The remote reply is converted back to AccountSettings for account.id; a null result
            // leaves the caller's own account as the value stored below.
            val updatedAccount = dradavelConverter.convertExternalAccount(
                account.id,
                mailExternalAccountService.updateAccount(
                    getAuthToken(account.id),
                    UpdateParams.newBuilder()
                        .setAccount(dradavelConverter.toExternalMailAccount(account))
                        .setAuthorizationCode(authorizationCode)
                        .setRedirectUri(redirectUri)
                        .build()
                )
            )

            // accountRefId is taken from the input so that update targets the same stored row as
            // the caller's account.
            if (updatedAccount != null) {
                externalAccountDao.update(
                    updatedAccount.toBuilder().setAccountRefId(account.accountRefId).build()
                )
            } else {
                externalAccountDao.update(account)
            }

            // Listeners hear of the change only when an authorization code was sent or the account
            // has an IMAP junk folder set; other edits are stored without notification.
            if (authorizationCode != null || account.imapJunkFolder != null) {
                externalAccountLoginListener.onAccountChanged(account.accountRefId)
            }
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to update account", exception)
        }
    }

    override fun observeAccount(userId: Long): LiveData<AccountSettings?> {
        return externalAccountDao.observeFirst(userId)
    }

    override fun getAccountList(userId: Long): List<AccountSettings> {
        checkThreading()
        return externalAccountDao.findAllByUser(userId)
    }

    override fun handleAccountError(userId: Long, e: Exception) {
        // Only a DradavelErrorException that carries an error reaches handleAuthError. Any other
        // exception is ignored.
        if (e is DradavelErrorException) {
            e.error?.also {
                handleAuthError(userId, it.data)
            }
        }
    }

    /**
     * Unlike the get-or-create methods, this never inserts; a missing default row raises
     * IllegalArgumentException.
     */
    override fun getAccountSettings(userId: Long): AccountSettings {
        checkThreading()
        return externalAccountDao.findDefault(userId) ?: throw IllegalArgumentException("No such account: $userId")
    }

    /**
     * Deletes on the server first, then the local attachments, then the stored row, and notifies
     * the listener last; if the remote call throws, nothing local is removed.
     */
    override fun deleteAccount(userId: Long) {
        checkThreading()
        try {
            val account = externalAccountDao.findById(userId)
            val accountSignature = account?.accountSignature
            // With no account, or no accountSignature, there is nothing to name in the server delete
            // request.
            if (account == null || accountSignature == null) {
                throw IllegalArgumentException("No such account: $userId")
            }
            mailExternalAccountService.deleteAccounts(
                getAuthToken(account.id),
                DeleteParams.newBuilder()
                    .setIds(ImmutableList.of(accountSignature))
                    .build()
            )
            attachmentRepository.deleteAttachmentsForAccount(userId)
            externalAccountDao.delete(account)
            externalAccountLoginListener.onAccountRemoved(userId)
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to delete account", exception)
        }
    }

    /**
     * Creates the account remotely, stores the converted reply as a new row and returns the row id
     * from insert. A null conversion result aborts with RepositoryException before anything is
     * stored.
     */
    override fun createAccount(
        account: AccountSettings,
        authorizationCode: String?,
        redirectUri: String?
    ): Long {
        checkThreading()

        try {
            val createdAccount = dradavelConverter.convertExternalAccount(
                account.id,
                mailExternalAccountService.createAccount(
                    getAuthToken(account.id),
                    CreateParams.newBuilder()
                        .setAccount(dradavelConverter.toExternalMailAccount(account))
                        .setAuthorizationCode(authorizationCode)
                        .setRedirectUri(redirectUri)
                        .build()
                )
            ) ?: throw RepositoryException("Failed to create account")

            val id = externalAccountDao.insert(createdAccount)
            // The listener receives the new row id from insert, not account.id.
            externalAccountLoginListener.onAccountChanged(id)
            return id
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to create account", exception)
        }
    }

    /**
     * Fetches every remote account for userId and reconciles the stored rows with that list in a
     * single applyChanges call.
     */
    override fun syncAccounts(userId: Long) {
        checkThreading()
        try {
            val accounts = dradavelConverter.convertExternalAccounts(
                userId,
                mailExternalAccountService.listAccounts(
                    getAuthToken(userId),
                    ListParams.newBuilder().build()
                )
            ) ?: throw RepositoryException("Failed to list external accounts")

            // The stored side is findAllByIds(userId), the same set that listAccounts returns.
            val currentAccounts = externalAccountDao.findAllByIds(userId)
            val insertedAccounts = ArrayList<AccountSettings>()
            val deletedAccounts = ArrayList<AccountSettings>()
            val updatedAccounts = ArrayList<AccountSettings>()

            // Accounts are matched by accountSignature. Two null accountSignatures count as a match.
            classifyAccounts(accounts, currentAccounts, insertedAccounts, updatedAccounts)
            findRemovedAccounts(accounts, currentAccounts, deletedAccounts)

            // Attachments of removed accounts are deleted before their rows go, and listeners hear
            // of removals only after applyChanges returns.
            deletedAccounts.forEach {
                attachmentRepository.deleteAttachmentsForAccount(it.accountRefId)
            }

            externalAccountDao.applyChanges(
                insertedAccounts,
                updatedAccounts,
                deletedAccounts
            )

            deletedAccounts.forEach { externalAccountLoginListener.onAccountRemoved(it.accountRefId) }
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to list external accounts", exception)
        }
    }

    override fun listAccounts(userId: Long): List<AccountSettings> {
        checkThreading()
        return externalAccountDao.findAllByIds(userId)
    }

    // Fetched accounts without a stored match are new; matched ones take the stored id
    // and count as updated unless one of the matches is already equal to them.
    private fun classifyAccounts(
        fetchedAccounts: List<AccountSettings>,
        currentAccounts: List<AccountSettings>,
        insertedAccounts: MutableList<AccountSettings>,
        updatedAccounts: MutableList<AccountSettings>
    ) {
        // Example: fetched signature A with stored row id 3 whose other fields match becomes equal
        // to that row and lands in neither list; if any field differs it goes to updatedAccounts
        // with id 3; a signature B with no stored row goes to insertedAccounts as fetched.
        fetchedAccounts.forEach { fetchedAccount ->
            var accountToInsert = fetchedAccount
            var matched = false
            var unchanged = false
            currentAccounts.forEach { current ->
                if (fetchedAccount.accountSignature == current.accountSignature) {
                    // With several stored rows sharing a accountSignature, each match overwrites the
                    // id, so the last one's id is kept. Example: stored ids 3 then 7 give id 7.
                    accountToInsert = accountToInsert.toBuilder().setAccountRefId(current.accountRefId).build()
                    // The stored id is copied in before this check, so a difference in id alone
                    // never counts as a change.
                    if (accountToInsert == current) {
                        unchanged = true
                    }
                    matched = true
                }
            }

            when {
                // Matched and unchanged accounts fall through the when and are left out of both
                // lists.
                !matched -> {
                    insertedAccounts += accountToInsert
                }
                !unchanged -> {
                    updatedAccounts += accountToInsert
                }
            }
        }
    }

    private fun findRemovedAccounts(
        fetchedAccounts: List<AccountSettings>,
        currentAccounts: List<AccountSettings>,
        deletedAccounts: MutableList<AccountSettings>
    ) {
        // A stored account with no fetched accountSignature match is marked for deletion. An empty
        // fetched list marks every stored account.
        currentAccounts.forEach { currentAccount ->
            val fetchedAccount = fetchedAccounts.find { fetched ->
                fetched.accountSignature == currentAccount.accountSignature
            }
            // find returns the first fetched match, but only its presence matters here, so every
            // stored row sharing a fetched signature is kept.
            if (fetchedAccount == null) {
                deletedAccounts += currentAccount
            }
        }
    }

    /**
     * Only the codes oauth2.invalidGrant and mail.externalAccount.authFailed call onAuthFailed; a
     * null error, a null message or any other code does nothing.
     */
    private fun handleAuthError(userId: Long, error: DradavelErrorData?) {
        error?.message?.also {
            when (it.code) {
                "oauth2.invalidGrant",
                "mail.externalAccount.authFailed" -> externalAccountLoginListener.onAuthFailed(userId)
            }
        }
    }

}
