/*
 * Backs the form for adding or editing an external IMAP or POP mail account. A private
 * AccountUiItem holds the form state; it is rebuilt step by step from the typed fields, the
 * provider config lookup, server edits from the UI and any stored account that is loaded.
 * Background work runs on the I/O executor. Every outcome is reported through postStatus with a
 * code that marks the flow: 1000 for add and its validation, 1001 for a failed save, 1002 for the
 * config lookup and 1003 for update. A new account goes through fetchDefaultServerConfig,
 * optionally applyUiItem, then saveNewAccount; an existing one goes through loadAccount, then
 * validateAndUpdate.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.app.Application
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.entity.ExternalMailService
import com.minonia.messaging.whitelabelmail.entity.ExternalMailServiceProtocol
import com.minonia.messaging.whitelabelmail.entity.ImapFolderMapping
import com.minonia.messaging.whitelabelmail.entity.SyncAccount
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelErrorData
import com.minonia.dradavel.DradavelErrorException
import app.repository.ConfigRepository
import app.repository.ExternalAccountRepository
import formatting.AddressFormatter
import app.model.ListItem
import app.log.LogDispatcher
import app.message.list.Result2

open class AddAccountViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val externalAccountRepository: ExternalAccountRepository,
    private val mailboxAnalyticsDelegate: MailboxOperationTracker,
    protected val resources: Resources,
    protected val configRepository: ConfigRepository,
    private val validator: Validator
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Starts as an empty placeholder, and loadAccount replaces the whole reference rather than
     * updating it, so observers must read this property after loadAccount has run.
     */
    var accountUiLiveData: LiveData<AccountUiItem> = PlaceholderLiveData()
        private set

    /**
     * Every change goes through toBuilder() and reassignment. fillAccountFields, the apply* config
     * helpers, applyUiItemHelper and toUiItem write it; usesOAuth, applyServerProtocols,
     * fetchDefaultServerConfig and saveNewAccount read it.
     */
    private var accountUiItem: AccountUiItem =
        AccountUiItem.newBuilder().build()  // keeps track of form inputs in UI layer

    /**
     * When true, applyServerProtocols writes no host, port or security values, and
     * fetchDefaultServerConfig reports success even if no provider service matched.
     */
    var ignoreServiceConfig = false

    /**
     * Becomes the id of the AccountSettings that saveNewAccount builds in toAccountSettings.
     */
    var externalAccountId = 0L

    // POST SERVER RESPONSE //

    private fun postStatus(success: Boolean, code: Int, message: String?) {
        // The payload is always null; callers tell outcomes apart only by the success flag, the
        // flow code and the message text.
        val result =
            Result2.builder<Any>().code(code).success(success).message(message).payload(null)
                .build()
        postResult(result)
    }

    // VALIDATION //

    private fun isSupportedProtocol(protocol: String): Boolean {
        // This is an exact, case-sensitive comparison, unlike protocolLabel, which ignores case. A
        // value from protocolFromLabel that matched no label is "", and this rejects it.
        return (protocol == Protocol.IMAP.value || protocol == Protocol.POP.value)
    }

    private fun isFlagEnabled(): Boolean {
        // This is a resource flag, so it can differ between builds or resource configurations
        // without any code change.
        return resources.getBoolean(BoolRes.server_settings_enabled)
    }

    private fun isMissing(input: String?): Boolean {
        // Null and "" both count as missing, but a value made only of spaces passes.
        return input.isNullOrEmpty()
    }

    /**
     * The first missing field wins: if both names are empty, only the description error is posted.
     */
    fun validateNames(description: String?, displayName: String?): Boolean =
        when {
            isMissing(description) -> {
                postStatus(
                    success = false, code = 1000, message = resources.getString(
                        StringRes.error_missing_description
                    )
                )
                false
            }
            isMissing(displayName) -> {
                postStatus(
                    success = false, code = 1000, message = resources.getString(
                        StringRes.error_missing_display_name
                    )
                )
                false
            }
            else -> true
        }

    /**
     * Same checks as validateNames, but failures are posted with the update code 1003 so the edit
     * screen can tell them apart from add errors.
     */
    fun validateNamesForUpdate(description: String?, displayName: String?): Boolean =
        when {
            isMissing(description) -> {
                postStatus(
                    success = false, code = 1003, message = resources.getString(
                        StringRes.error_missing_description
                    )
                )
                false
            }
            isMissing(displayName) -> {
                postStatus(
                    success = false, code = 1003, message = resources.getString(
                        StringRes.error_missing_display_name
                    )
                )
                false
            }
            else -> true
        }

    /**
     * The checks run in a fixed order, and only the first failure is posted. For example, a blank
     * password with an unsupported protocol reports only the missing password.
     */
    fun validateInput(
        description: String?,
        displayName: String?,
        emailAddress: String?,
        password: String?,
        protocol: String
    ): Boolean =
        when {
            isMissing(description) -> {
                postStatus(
                    success = false, code = 1000, message = resources.getString(
                        StringRes.error_missing_description
                    )
                )
                false
            }

            isMissing(displayName) -> {
                postStatus(
                    success = false, code = 1000, message = resources.getString(
                        StringRes.error_missing_display_name
                    )
                )
                false
            }

            isMissing(emailAddress) -> {
                postStatus(
                    success = false, code = 1000, message = resources.getString(
                        StringRes.error_missing_email
                    )
                )
                false
            }

            // The null check is there only for smart casting: the isMissing branch above has
            // already dealt with null and empty addresses.
            emailAddress != null && !validator.isValidEmail(emailAddress) -> {
                postStatus(
                    success = false,
                    code = 1000,
                    message = resources.getString(StringRes.error_invalid_email)
                )
                false
            }

            isMissing(password) -> {
                postStatus(
                    success = false, code = 1000, message = resources.getString(
                        StringRes.error_missing_password
                    )
                )
                false
            }

            !isSupportedProtocol(protocol) -> {
                postStatus(
                    success = false, code = 1000, message = resources.getString(
                        StringRes.error_unsupported_protocol
                    )
                )
                false
            }

            else -> true
        }

    /**
     * The names are checked first through validateNamesForUpdate, which posts its own error, so at
     * most one error message is posted per call.
     */
    fun validateUpdateInput(
        description: String?,
        displayName: String?,
        password: String?
    ): Boolean {
        if (!validateNamesForUpdate(description, displayName)) {
            return false
        }
        when {
            isMissing(password) -> {
                postStatus(
                    success = false, code = 1003, message = resources.getString(
                        StringRes.error_missing_password
                    )
                )
                return false
            }
            else -> return true
        }
    }

    // SERVER CONFIGURATION //

    fun visibility(): Int {
        // The server fields are shown only when the resource flag is on and the form is not in
        // OAuth mode, that is, when no signature is set.
        if (isFlagEnabled() && !usesOAuth()) {
            return View.VISIBLE
        } else {
            return View.GONE
        }
    }

    fun domainOf(emailAddress: String?): String? {
        if (emailAddress == null) {
            return null
        }
        // Everything after the first "@" is returned. With no "@", indexOf returns -1, the start
        // index becomes 0 and the whole string is returned.
        val startIndex = emailAddress.indexOf("@") + 1
        return emailAddress.substring(startIndex)
    }

    /**
     * Turns a repository failure cause into a user message. A null cause, or any type other than
     * the two handled here, gives the generic error.
     */
    private fun errorMessage(throwable: Throwable?): String {
        val genericReason = resources.getString(StringRes.error_generic)
        return when (throwable) {
            is NetworkUnavailableException -> resources.getString(StringRes.error_network_unavailable)
            is DradavelErrorException -> {
                // A Dradavel exception without error data also falls back to the generic message.
                val errorData = throwable.error?.data
                if (errorData != null) {
                    dradavelErrorMessage(errorData)
                } else {
                    genericReason
                }
            }
            else -> {
                genericReason
            }
        }
    }

    // SAVE ACCOUNT //

    fun addAccount(externalAccount: AccountSettings, signature: String?, accountType: String?) {
        try {
            // createAccount reports failure only by throwing RepositoryException; reaching the
            // next line means the account was created.
            externalAccountRepository.createAccount(externalAccount, signature, accountType)
            postStatus(success = true, code = 1000, message = null)
            // Tracking happens only after the success status is posted, so failed adds are never
            // counted as finished.
            track(MailboxOperations.ADD_MAILBOX_FINISH)
        } catch (e: RepositoryException) {
            // When the exception has a cause, the message is mapped from it. With no cause, the
            // add-specific error is used instead of the generic one.
            e.cause?.let {
                postStatus(
                    success = false,
                    code = 1000,
                    message = errorMessage(it)
                )
            } ?: postStatus(
                success = false, code = 1000, message = resources.getString(StringRes.error_add_account)
            )
            return
        }
    }

    fun updateAccount(externalAccount: AccountSettings, signature: String?, accountType: String?) {
        try {
            // Any RepositoryException from here is handled locally and is not rethrown, so
            // validateAndUpdate's own catch only sees failures from the earlier lookup and
            // verification.
            externalAccountRepository.updateAccountCredentials(externalAccount, signature, accountType)
            // success if no exception was thrown
            postStatus(success = true, code = 1003, message = null)
            track(MailboxOperations.EDIT_MAILBOX_FINISH)
        } catch (e: RepositoryException) {
            log.logSevere(
                AccountFragmentTag.fragmentClassName,
                "validateAndUpdateAccountDetails Failed to update account " + e.message
            )
            // Only a network failure gets its own message here. Dradavel errors and any other cause
            // fall back to the generic update error.
            when (e.cause) {
                is NetworkUnavailableException -> {
                    postStatus(
                        success = false,
                        code = 1003,
                        message = resources.getString(StringRes.error_network_unavailable)
                    )
                }

                else -> {
                    postStatus(
                        success = false,
                        code = 1003,
                        message = resources.getString(StringRes.error_update_account)
                    )
                }
            }
        }
    }

    // EDIT ACCOUNT DETAILS //

    private fun dradavelErrorMessage(dradavelErrorData: DradavelErrorData): String {
        // A missing message or code gives the generic error, so this never returns null.
        val errorCode = dradavelErrorData.message?.code
        return if (errorCode != null) {
            protocolErrorMessage(errorCode)
        } else {
            resources.getString(StringRes.error_generic)
        }
    }

    /**
     * The server's error code strings are matched exactly, including case. Any code not listed
     * maps to the generic error.
     */
    private fun protocolErrorMessage(dradavelErrorCode: String): String =
        when (dradavelErrorCode) {
            "mail.externalAccount.connectionFailed" -> resources.getString(StringRes.error_connection_failed)
            "mail.externalAccount.tooMany" -> resources.getString(StringRes.error_too_many_accounts)
            "mail.externalAccount.authFailed" -> resources.getString(StringRes.error_auth_failed)
            "mail.externalAccount.socketTimeout" -> resources.getString(StringRes.error_socket_timeout)
            "mail.externalAccount.sslHandshakeFail" -> resources.getString(StringRes.error_ssl_handshake_failed)
            else -> resources.getString(StringRes.error_generic)
        }

    fun validateAndUpdate(
        accountId: AccountId,
        accountItem: AccountUiItem?,
        signature: String?,
        accountType: String?
    ): Unit {
        // All repository calls run off the calling thread, and the result arrives only through
        // postStatus.
        appExecutors.ioExecutor.execute {
            // For a default account id the task does nothing and posts no status, so the screen
            // gets no reply.
            if (!accountId.isDefault) {
                try {
                    // A RepositoryException or IllegalArgumentException thrown here or by
                    // verifyAccount skips updateAccount and is handled by the catches below.
                    var existingAccount = externalAccountRepository.getOrCreateEnabledAccount(accountId.serviceId)
                    if (accountItem != null) {
                        // Fields left null in the form keep their stored values. The password is
                        // not part of this merge.
                        existingAccount = mergeAccount(existingAccount, accountItem)
                        // The user should not have to retype their stored password
                        if (accountItem.password != null) {
                            // Credentials are verified against the server only when a new password
                            // was entered; otherwise the stored password is kept and no
                            // verification runs.
                            existingAccount = existingAccount.toBuilder().password(accountItem.password)
                                .build()
                            externalAccountRepository.verifyAccount(existingAccount)
                        }
                    }
                    updateAccount(existingAccount, signature, accountType)
                } catch (e: RepositoryException) {
                    log.logSevere(
                        AccountFragmentTag.fragmentClassName,
                        "validateAndUpdateAccountDetails Failed to update account " + e.message
                    )
                    // Verification failures go through errorMessage, so Dradavel protocol codes
                    // get specific text here, unlike failures inside updateAccount.
                    postStatus(success = false, code = 1003, message = errorMessage(e.cause))
                } catch (e: IllegalArgumentException) {
                    log.logSevere(
                        AccountFragmentTag.fragmentClassName,
                        "validateAndUpdateAccountDetails No account associated with account id " + e.message
                    )
                    // This case always shows the update error, whatever the exception message
                    // said.
                    postStatus(
                        success = false,
                        code = 1003,
                        message = resources.getString(StringRes.error_update_account)
                    )
                }
            }
        }
    }

    // Applies the edited form values over the stored account
    private fun mergeAccount(
        exchangeAccount: AccountSettings,
        accountUiItem: AccountUiItem
    ): AccountSettings {
        // The apply block adds nothing beyond the receiver: it returns a fresh copy, and the
        // stored object is left as it was.
        exchangeAccount.apply {
            return this.toBuilder()
                .accountName(accountUiItem.accountName ?: exchangeAccount.accountName)
                .accountFromName(accountUiItem.accountFromName ?: exchangeAccount.accountFromName)
                .smtpHost(accountUiItem.smtpHost ?: exchangeAccount.smtpHost)
                .smtpPort(accountUiItem.smtpPort ?: exchangeAccount.smtpPort)
                .port(accountUiItem.port ?: exchangeAccount.port)
                .host(accountUiItem.host ?: exchangeAccount.host)
                .securityType(accountUiItem.securityType ?: exchangeAccount.securityType)
                .smtpSecurityType(
                    accountUiItem.smtpSecurityType ?: exchangeAccount.smtpSecurityType
                )
                .build()
        }
    }

    // Saves a new mailbox

    fun saveNewAccount(): Unit {
        appExecutors.ioExecutor.execute {
            // Built from the current form state plus the fixed defaults in withDefaults; signature
            // and accountType are not part of the settings and go to addAccount separately.
            val newAccount = toAccountSettings(
                externalAccountId,
                accountUiItem
            ).withDefaults()
            try {
                // OAuth accounts, meaning those with a signature set, skip the credential check
                // and go straight to creation.
                if (!usesOAuth()) {
                    externalAccountRepository.verifyAccount(newAccount)
                }
                // addAccount catches its own RepositoryException and posts code 1000. So 1001
                // below is posted only for a failed verification or an IllegalArgumentException.
                addAccount(newAccount, accountUiItem.signature, accountUiItem.accountType)
            } catch (e: RepositoryException) {
                postStatus(false, 1001, errorMessage(e.cause))
            } catch (e: IllegalArgumentException) {
                postStatus(
                    success = false,
                    code = 1001,
                    message = resources.getString(StringRes.error_invalid_account_details)
                )
            }
        }
    }

    // LOAD ACCOUNTS //

    // Loads the form for an existing account
    fun loadAccount(inputId: AccountId?) {
        // A null id does nothing at all, while a default id also logs an error; in both cases the
        // placeholder LiveData stays in place.
        if (inputId != null) {
            if (!inputId.isDefault) {
                accountUiLiveData = accountUiLiveData(inputId)
                return
            }
            log.logSevere(AccountFragmentTag.fragmentClassName, "no account id found")
        }
    }

    // TRACKING //

    fun openAdvancedSettings(): Unit = track(MailboxOperations.MAILBOX_ADVANCED_SETTINGS)
    /**
     * Both tracking calls only record the event and leave the form state unchanged.
     */
    fun startEditing(): Unit = track(MailboxOperations.EDIT_MAILBOX_START)

    // LIVEDATA (UI) //

    fun applyUiItem(externalAccountUIItem: AccountUiItem): Unit = applyUiItemHelper(externalAccountUIItem)

    /**
     * Turns a stored protocol value into its display label, ignoring case. Null and unknown values
     * give "".
     */
    fun protocolLabel(protocol: String?): String {
        return when {
            protocol == null -> ""
            protocol.equals(Protocol.IMAP.value, ignoreCase = true) -> {
                resources.getString(StringRes.protocol_imap)
            }
            protocol.equals(Protocol.POP.value, ignoreCase = true) -> {
                resources.getString(StringRes.protocol_pop)
            }
            else -> ""
        }
    }

    /**
     * The reverse of protocolLabel: a display label gives back the protocol value, and an
     * unrecognised label gives "", which isSupportedProtocol rejects.
     */
    fun protocolFromLabel(resourceProtocol: String): String {
        val imapLabel = resources.getString(StringRes.protocol_imap)
        val popLabel = resources.getString(StringRes.protocol_pop)
        return when {
            resourceProtocol.equals(imapLabel, ignoreCase = true) -> {
                Protocol.IMAP.value
            }
            resourceProtocol.equals(popLabel, ignoreCase = true) -> {
                Protocol.POP.value
            }
            else -> ""
        }
    }

    // Create a list of protocol options (IMAP or POP)
    fun protocolItems(protocolText: String): MutableList<ListItem> {
        // The list always has IMAP first and POP second.
        val items = mutableListOf<ListItem>()
        val listItem1 = ListItem(resources.getString(StringRes.protocol_imap))
        val listItem2 = ListItem(resources.getString(StringRes.protocol_pop))
        // The text is compared exactly. If it matches neither label, no item is selected; if both
        // labels were the same string, only the IMAP item would be selected.
        when (protocolText) {
            listItem1.text -> {
                listItem1.isSelected = true
            }
            listItem2.text -> {
                listItem2.isSelected = true
            }
        }
        items.add(listItem1)
        items.add(listItem2)
        return items
    }

    // Observes the stored account and maps it into the form item
    private fun accountUiLiveData(accountId: AccountId): LiveData<AccountUiItem> {
        // Each emission also overwrites the shared form state inside toUiItem, so later merges and
        // saves see the loaded values.
        return map(externalAccountRepository.observeAccount(accountId.serviceId)) { externalAccount ->
            toUiItem(externalAccount!!)
        }
    }

    // POPULATE FORM //

    fun fetchDefaultServerConfig(
        description: String,
        displayName: String,
        emailAddress: String?,
        password: String?,
        protocol: String,
        signature: String?,
        encryptedPassword: String?
    ): Unit {
        appExecutors.ioExecutor.execute {
            // With a null address the form fields are left as they were, and the lookup below uses
            // whatever protocol and address the form already holds.
            emailAddress?.let {
                fillAccountFields(
                    description,
                    displayName,
                    it,
                    password,
                    protocol,
                    signature,
                    encryptedPassword
                )
            }
            // The lookup reads protocol and address from the form state that was just filled, not
            // from the parameters.
            val serverConfigFound = applyConfigFor(
                accountUiItem.protocol,
                accountUiItem.accountEmail,
                configRepository.getConfig()
            )
            // For example, when no service matches and ignoreServiceConfig is false, failure is
            // posted with the address domain; any other combination posts success with code 1002.
            when {
                (!serverConfigFound) && (!ignoreServiceConfig) -> {
                    postStatus(
                        success = false,
                        code = 1002,
                        // Alert user of unknown domain
                        message = resources.getString(
                            StringRes.error_unknown_domain,
                            AddressFormatter.format(domainOf(emailAddress))
                        )
                    )
                }
                else -> {
                    postStatus(success = true, code = 1002, message = null)
                }
            }
        }
    }

    /**
     * ********* DEFAULT CONFIGURATION **************
     */


    private fun matchesService(
        type: String?,
        address: String?,
        service: ExternalMailService,
    ): Boolean {
        // Both parts must hold: a case-insensitive match on the service type and the service host
        // appearing in the address.
        return typeMatches(type, service.type) && addressMatches(address, service.host)
    }

    private fun typeMatches(
        type: String?,
        serviceType: String?,
    ): Boolean {
        // A null form protocol never matches, even when the service type is also null.
        return type != null && type.equals(serviceType, ignoreCase = true)
    }

    private fun addressMatches(
        address: String?,
        host: String?,
    ): Boolean {
        // This is a plain substring test, so a host string matching any part of the address, not
        // only the domain after "@", counts as a match.
        return address != null && host != null && address.contains(host)
    }

    /**
     * A non-null signature is the only thing that marks OAuth mode here; it controls server field
     * visibility, credential verification and the security type.
     */
    private fun usesOAuth(): Boolean = accountUiItem.signature != null

    private fun fillAccountFields(
        accountName: String,
        accountFromName: String,
        accountUsernameEmail: String,
        password: String?,
        protocol: String,
        signature: String?,
        accountType: String?
    ): Unit {
        // This replaces the identity and credential fields and keeps any server, port and folder
        // values already in the form state.
        accountUiItem = accountUiItem.toBuilder()
            .username(accountUsernameEmail)
            .password(password)
            .protocol(protocol)
            .accountName(accountName)
            .accountEmail(accountUsernameEmail)
            .accountFromName(accountFromName)
            .signature(signature)
            .accountType(accountType)
            .build()
    }

    private fun logConfigIssue(message: String): Unit {
        // Errors from the config lookup all share one prefix, so these log lines can be grouped.
        log.logSevere(AccountFragmentTag.fragmentClassName, "fetchDefaultServerConfig  $message")
    }

    private fun applyConfigFor(
        type: String?,
        address: String?,
        config: SyncAccount?,
    ): Boolean {
        // Each missing level of the config (the whole config, the provider, the service list) logs
        // its own reason and reports no match.
        if (config == null) {
            logConfigIssue("could not find config values")
            return false
        }
        val mail = config.provider
        if (mail == null) {
            logConfigIssue("no mail associated")
            return false
        }
        val services = mail.services
        if (services == null) {
            logConfigIssue("no service associated")
            return false
        }

        // any stops at the first matching service, so only that service's protocols and folders
        // are applied.
        val matched = services.any { tryServices(type, address, it) }

        // if config exists in services then no need of fetching IMAP information from mail.server
        if (Protocol.IMAP.value.equals(type, ignoreCase = true) && !matched) {
            // When no service matched an IMAP request, the provider's default server folder
            // mapping fills in the IMAP folders instead. POP requests get no folders this way.
            applyImapFolders(mail.server)
        }

        return matched
    }

    private fun tryServices(
        type: String?,
        address: String?,
        service: ExternalMailService,
    ): Boolean {
        if (!matchesService(type, address, service)) {
            return false
        }
        applyServerProtocols(service.protocols)
        // Folders are applied even when ignoreServiceConfig is true; only host, port and security
        // values are held back.
        applyImapFolders(service.protocol)
        return true
    }

    /**
     * The Boolean result is not used by any caller in this class; a null mapping just leaves the
     * folder fields as they were.
     */
    private fun applyImapFolders(protocol: ImapFolderMapping?): Boolean {
        if (protocol != null) {
            accountUiItem = accountUiItem.toBuilder()
                .imapDraftsFolder(protocol.drafts)
                .imapJunkFolder(protocol.junk)
                .imapSentFolder(protocol.sent)
                .imapTrashFolder(protocol.trash)
                .build()
            return true
        }
        return false
    }

    private fun applyServerProtocols(protocols: ImmutableList<ExternalMailServiceProtocol>?) {
        if (!ignoreServiceConfig && protocols != null) {
            // Entries whose type matches the form protocol fill the incoming server fields. Every
            // other entry, including one with a null type, fills the SMTP fields, so if several
            // entries fall through, the last one applied wins.
            protocols.forEach { server ->
                if (server.type != null && server.type.equals(
                        accountUiItem.protocol,
                        ignoreCase = true
                    )
                ) {
                    applyImapServer(server)
                } else {
                    applySmtpServer(server)
                }
            }
        }
    }

    private fun applyImapServer(server: ExternalMailServiceProtocol): Unit {
        // A missing port is stored as -1 rather than null, the same value toUiItem and
        // applyUiItemHelper use for a missing port.
        accountUiItem = accountUiItem.toBuilder()
            .securityType(securityTypeFor(server))
            .port(if (server.port != null) server.port?.toLong() else -1L)
            .host(server.host)
            .build()
    }

    private fun applySmtpServer(server: ExternalMailServiceProtocol): Unit {
        // This mirrors applyImapServer for the outgoing fields, again with -1 for a missing port.
        accountUiItem = accountUiItem.toBuilder()
            .smtpSecurityType(securityTypeFor(server))
            .smtpPort(if (server.port != null) server.port?.toLong() else -1L)
            .smtpHost(server.host)
            .build()
    }

    /**
     * OAuth mode comes first: with a signature set, even a secure server gets "SASLXOAUTH2"
     * instead of "SSL", and an insecure or missing server gives "".
     */
    private fun securityTypeFor(server: ExternalMailServiceProtocol?): String {
        return when {
            usesOAuth() -> "SASLXOAUTH2"
            server?.isSecure == true -> "SSL"
            else -> ""
        }
    }

    /********* FILL ACCOUNT UI ITEM **********/

    private fun toAccountSettings(
        accountRefId: Long,
        ui: AccountUiItem
    ): AccountSettings {
        // The protocol is stored in lower case whatever case the form held; a null protocol stays
        // null.
        val protocol = ui.protocol?.lowercase()
        return AccountSettings.newBuilder()
            .setId(accountRefId).setAccountRefId(0)
            .username(ui.username)
            .password(ui.password)
            .host(ui.host)
            .port(ui.port)
            .protocol(protocol)
            .accountName(ui.accountName)
            .accountEmail(ui.accountEmail)
            .securityType(ui.securityType)
            .smtpHost(ui.smtpHost)
            .smtpPort(ui.smtpPort)
            .smtpSecurityType(ui.smtpSecurityType)
            .accountFromName(ui.accountFromName)
            .imapDraftsFolder(ui.imapDraftsFolder)
            .imapJunkFolder(ui.imapJunkFolder)
            .imapSentFolder(ui.imapSentFolder)
            .imapTrashFolder(ui.imapTrashFolder)
            .build()
    }

    /**
     * This writes into the shared form state as well as returning it, so a load after user edits
     * overwrites those edits. Null ports become -1.
     */
    private fun toUiItem(externalAccount: AccountSettings): AccountUiItem {

        accountUiItem = accountUiItem.toBuilder()
            .imapDraftsFolder(externalAccount.imapDraftsFolder)
            .imapJunkFolder(externalAccount.imapJunkFolder)
            .imapSentFolder(externalAccount.imapSentFolder)
            .imapTrashFolder(externalAccount.imapTrashFolder)
            .protocol(externalAccount.protocol)
            .password(externalAccount.password)
            .accountEmail(externalAccount.accountEmail)
            .accountFromName(externalAccount.accountFromName)
            .accountName(externalAccount.accountName)
            .username(externalAccount.username)
            .smtpSecurityType(externalAccount.smtpSecurityType)
            .smtpPort(if (externalAccount.smtpPort != null) externalAccount.smtpPort else -1L)
            .smtpHost(externalAccount.smtpHost)
            .securityType(externalAccount.securityType)
            .port(if (externalAccount.port != null) externalAccount.port else -1L)
            .host(externalAccount.host)
            .build()

        return accountUiItem
    }

    private fun applyUiItemHelper(uiItem: AccountUiItem): Unit {
        // Only the server fields are copied, and hosts and security types are taken as given, so a
        // null host in the edit clears the value from the config lookup.
        accountUiItem = accountUiItem.toBuilder()
            .host(uiItem.host)
            .smtpHost(uiItem.smtpHost)
            .port(if (uiItem.port != null) uiItem.port else -1L)
            .smtpPort(if (uiItem.smtpPort != null) uiItem.smtpPort else -1L)
            .securityType(uiItem.securityType)
            .smtpSecurityType(uiItem.smtpSecurityType)
            .build()
    }

    /**
     * Every new account gets these fixed flags, whatever the form holds; updates do not go through
     * this.
     */
    private fun AccountSettings.withDefaults(): AccountSettings {
        return this.toBuilder()
            .useAuthentication(true)
            .smtpUseAuthentication(true)
            .smtpUseMainCredentials(false)
            .keepExternalMessages(true)
            .sendFromMainAccount(false)
            .checkOnStartup(true)
            .build()
    }

    /********* MAILBOX OPERATION TRACKING *************/
    private fun track(operation: MailboxOperations) {
        // Adds nothing of its own; it exists so all tracking goes through one place.
        mailboxAnalyticsDelegate.trackOperation(operation)
    }
}
