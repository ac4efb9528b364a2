/*
 * Validates the four server fields of the account settings form, turns them into an AccountUiItem
 * and reports the first missing field as an error result through postResult. isValidInput accepts
 * either a fully filled form or a completely empty one with both SSL flags set, while
 * validateRequiredFields names which field is missing. buildAccountUiItem needs port strings that
 * parse as numbers.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.app.Application
import android.content.res.Resources
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import app.concurrency.ExecutorProvider
import app.R
import app.log.LogDispatcher
import app.message.list.Result2

/**
 * [BaseViewModel] subclass with account settings utility methods.
 *
 * Provides validation logic, UI item building, and SSL security-type checks.
 *
 * @see BaseViewModel
 */
class AccountSettingsViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val resources: Resources
) : BaseViewModel(application, log, appExecutors) {

    private fun isEmptyConfig(
        outgoingAddress: String?,
        incomingAddress: String?,
        outgoingPort: String?,
        incomingPort: String?,
        outgoingSsl: Boolean,
        incomingSsl: Boolean
    ): Boolean =
        isBlank(outgoingAddress) && isBlank(incomingAddress) && isBlank(outgoingPort) && isBlank(incomingPort) &&
            outgoingSsl && incomingSsl

    /**
     * Only null and "" count as blank; a string of spaces passes as filled.
     */
    private fun isBlank(v: String?): Boolean = v == null || v.isEmpty()

    /**
     * Wraps the message and code in a Result2 with no data and posts it; the only caller passes
     * false and 1003.
     */
    private fun postError(success: Boolean, code: Int, message: String) =
        postResult(Result2.builder<Void>().success(success).message(message).code(code).data(null).build())

    fun allFieldsFilled(
        outgoingAddress: String?,
        incomingAddress: String?,
        outgoingPort: String?,
        incomingPort: String?
    ): Boolean =
        !isBlank(outgoingAddress) && !isBlank(incomingAddress) && !isBlank(outgoingPort) && !isBlank(incomingPort)

    /**
     * Case-sensitive match, so "ssl" gives false; null also gives false.
     */
    fun isSslSecurity(securityType: String?): Boolean = securityType?.equals("SSL") ?: false

    /**
     * Ports go through toLong, so an empty or non-numeric port throws NumberFormatException; a
     * secure flag becomes "SSL" and an insecure one "", the value isSslSecurity tests for.
     */
    fun buildAccountUiItem(
        outgoingAddress: String?,
        incomingAddress: String?,
        outgoingPort: String,
        incomingPort: String,
        smtpSecure: Boolean,
        imapSecure: Boolean
    ): AccountUiItem = AccountUiItem
        .newBuilder()
        .host(incomingAddress)
        .port(incomingPort.toLong())
        .securityType(if (imapSecure) "SSL" else "")
        .smtpHost(outgoingAddress)
        .smtpPort(outgoingPort.toLong())
        .smtpSecurityType(if (smtpSecure) "SSL" else "")
        .build()

    /**
     * Example: all four fields blank with both SSL flags true is valid, but blank fields with
     * either flag false are rejected, as is any mix of filled and blank fields.
     */
    fun isValidInput(
        outgoingAddress: String?,
        incomingAddress: String?,
        outgoingPort: String?,
        incomingPort: String?,
        outgoingSsl: Boolean,
        incomingSsl: Boolean
    ): Boolean =
        allFieldsFilled(outgoingAddress, incomingAddress, outgoingPort, incomingPort) ||
            isEmptyConfig(outgoingAddress, incomingAddress, outgoingPort, incomingPort, outgoingSsl, incomingSsl)

    fun validateRequiredFields(
        outgoingAddress: String?,
        incomingAddress: String?,
        outgoingPort: String?,
        incomingPort: String?
    ) {
        // The when stops at the first blank field, so at most one error is posted, checked in the
        // order outgoing address, incoming address, outgoing port, incoming port; if all are
        // filled nothing is posted.
        when {
            isBlank(outgoingAddress) -> postError(false, 1003, resources.getString(R.string.mail_sending_address_must_not_be_empty))
            isBlank(incomingAddress) -> postError(false, 1003, resources.getString(R.string.mail_receiving_address_must_not_be_empty))
            isBlank(outgoingPort) -> postError(false, 1003, resources.getString(R.string.post_port_cannot_be_empty))
            isBlank(incomingPort) -> postError(false, 1003, resources.getString(R.string.receiving_port_cannot_be_empty))
        }
    }
}
