/*
 * Holds one mail account's settings as an immutable AutoValue value: identifiers and the default
 * flag, incoming-server and SMTP connection settings, IMAP folder names, sender identity,
 * signature and checking options. There are three ways to get a value. newBuilder starts a builder
 * with two defaults filled in. create forwards every argument into that builder in one chain.
 * toBuilder on an existing value gives a builder with all its fields, so a caller can change a few
 * fields and build again. Only id, accountRefId and isDefaultAccount are non-null; every other
 * setting may be null, and the type leaves it to readers to decide what null means.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

/**
 * Encapsulates information related to an account.
 */
@AutoValue
abstract class AccountSettings {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    @get:AutoValue.CopyAnnotations
    abstract val accountRefId: Long

    /**
     * The builder fills this through setDefaultAccount. AutoValue drops the "is" and "set"
     * prefixes when matching a setter to a property, so renaming either side can break the match.
     */
    abstract val isDefaultAccount: Boolean

    /**
     * A nullable Boolean, so null is a third state distinct from false. Readers must choose how to
     * treat it, and the same holds for the other nullable flags below.
     */
    abstract val sendFromMainAccount: Boolean?

    abstract val imapDraftsFolder: String?

    abstract val accountName: String?

    abstract val smtpPort: Long?

    abstract val signatureId: String?

    abstract val checkOnStartup: Boolean?

    abstract val accountOrder: Long?

    abstract val password: String?

    abstract val protocol: String?

    abstract val autoCheckInterval: Long?

    abstract val imapJunkFolder: String?

    abstract val host: String?

    abstract val smtpPassword: String?

    abstract val imapTrashFolder: String?

    abstract val imapSentFolder: String?

    abstract val accountReplyTo: String?

    abstract val accountFromEmail: String?

    abstract val keepExternalMessages: Boolean?

    abstract val smtpSecurityType: String?

    abstract val smtpUseMainCredentials: Boolean?

    abstract val smtpUser: String?

    abstract val accountEmail: String?

    abstract val accountSignature: String?

    abstract val smtpHost: String?

    abstract val port: Long?

    abstract val securityType: String?

    abstract val useAuthentication: Boolean?

    abstract val accountFromName: String?

    abstract val smtpUseAuthentication: Boolean?

    abstract val username: String?

    /**
     * Constructs an [AccountSettingsBuilder] using the field values of the current object.
     */
    abstract fun toBuilder(): AccountSettingsBuilder

    /**
     * Builder for [AccountSettings].
     */
    @AutoValue.Builder
    interface AccountSettingsBuilder {
        /**
         * Each setter is matched to a property by name, with or without a set prefix: setId feeds
         * id, and sendFromMainAccount feeds sendFromMainAccount. Every setter returns the builder,
         * so calls chain as in create.
         */
        fun setId(id: Long): AccountSettingsBuilder
        fun setAccountRefId(accountRefId: Long): AccountSettingsBuilder
        fun setDefaultAccount(defaultAccount: Boolean): AccountSettingsBuilder
        fun sendFromMainAccount(isSendFromMain: Boolean?): AccountSettingsBuilder
        fun imapDraftsFolder(imapDraftsFolder: String?): AccountSettingsBuilder
        fun accountName(accountName: String?): AccountSettingsBuilder
        fun smtpPort(smtpPort: Long?): AccountSettingsBuilder
        fun signatureId(signatureId: String?): AccountSettingsBuilder
        fun checkOnStartup(onStartup: Boolean?): AccountSettingsBuilder
        fun accountOrder(accountOrder: Long?): AccountSettingsBuilder
        fun password(password: String?): AccountSettingsBuilder
        fun protocol(protocol: String?): AccountSettingsBuilder
        fun autoCheckInterval(autoCheckInterval: Long?): AccountSettingsBuilder
        fun imapJunkFolder(imapJunkFolder: String?): AccountSettingsBuilder
        fun host(host: String?): AccountSettingsBuilder
        fun smtpPassword(smtpPassword: String?): AccountSettingsBuilder
        fun imapTrashFolder(imapTrashFolder: String?): AccountSettingsBuilder
        fun imapSentFolder(imapSentFolder: String?): AccountSettingsBuilder
        fun accountReplyTo(accountReplyTo: String?): AccountSettingsBuilder
        fun accountFromEmail(accountFromEmail: String?): AccountSettingsBuilder
        fun keepExternalMessages(keepExternalMessages: Boolean?): AccountSettingsBuilder
        fun smtpSecurityType(smtpSecurityType: String?): AccountSettingsBuilder
        fun smtpUseMainCredentials(smtpUseMainCredentials: Boolean?): AccountSettingsBuilder
        fun smtpUser(smtpUser: String?): AccountSettingsBuilder
        fun accountEmail(accountEmail: String?): AccountSettingsBuilder
        /**
         * Feeds accountSignature. In create the argument for it is named signature.
         */
        fun setAccountSignature(signature: String?): AccountSettingsBuilder
        fun smtpHost(smtpHost: String?): AccountSettingsBuilder
        fun port(port: Long?): AccountSettingsBuilder
        fun securityType(securityType: String?): AccountSettingsBuilder
        fun useAuthentication(useAuthentication: Boolean?): AccountSettingsBuilder
        fun accountFromName(accountFromName: String?): AccountSettingsBuilder
        fun smtpUseAuthentication(smtpUseAuthentication: Boolean?): AccountSettingsBuilder
        fun username(username: String?): AccountSettingsBuilder
        /**
         * Produces the immutable value from whatever the setters have stored.
         */
        fun build(): AccountSettings
    }

    companion object {
        /**
         * Gives id the value 0 and the default-account flag the value false, so those two non-null
         * fields hold a value even when a caller never calls their setters. accountRefId gets no
         * default here.
         */
        fun newBuilder(): AccountSettingsBuilder {
            return ExternalAccountValue
                .ExternalAccountValueBuilder()
                .setId(0)
                .setDefaultAccount(false)
        }

        /**
         * The parameter order does not follow the property declarations. For example, signature
         * sits between keepExternalMessages and smtpSecurityType. Positional callers must follow
         * this parameter list.
         */
        @JvmStatic
        fun create(
            id: Long,
            accountRefId: Long,
            defaultAccount: Boolean,
            sendFromMainAccount: Boolean?,
            imapDraftsFolder: String?,
            accountName: String?,
            smtpPort: Long?,
            signatureId: String?,
            checkOnStartup: Boolean?,
            accountOrder: Long?,
            password: String?,
            protocol: String?,
            autoCheckInterval: Long?,
            imapJunkFolder: String?,
            host: String?,
            smtpPassword: String?,
            imapTrashFolder: String?,
            imapSentFolder: String?,
            accountReplyTo: String?,
            accountFromEmail: String?,
            keepExternalMessages: Boolean?,
            signature: String?,
            smtpSecurityType: String?,
            smtpUseMainCredentials: Boolean?,
            smtpUser: String?,
            accountEmail: String?,
            smtpHost: String?,
            port: Long?,
            securityType: String?,
            useAuthentication: Boolean?,
            accountFromName: String?,
            smtpUseAuthentication: Boolean?,
            username: String?
        ): AccountSettings {
            // id and defaultAccount are set explicitly, so the defaults from newBuilder are always
            // overwritten on this path.
            return newBuilder()
                .setId(id)
                .setAccountRefId(accountRefId)
                .setDefaultAccount(defaultAccount)
                .sendFromMainAccount(sendFromMainAccount)
                .imapDraftsFolder(imapDraftsFolder)
                .accountName(accountName)
                .smtpPort(smtpPort)
                .signatureId(signatureId)
                .checkOnStartup(checkOnStartup)
                .accountOrder(accountOrder)
                .password(password)
                .protocol(protocol)
                .autoCheckInterval(autoCheckInterval)
                .imapJunkFolder(imapJunkFolder)
                .host(host)
                .smtpPassword(smtpPassword)
                .imapTrashFolder(imapTrashFolder)
                .imapSentFolder(imapSentFolder)
                .accountReplyTo(accountReplyTo)
                .accountFromEmail(accountFromEmail)
                .keepExternalMessages(keepExternalMessages)
                .smtpSecurityType(smtpSecurityType)
                .smtpUseMainCredentials(smtpUseMainCredentials)
                .smtpUser(smtpUser)
                .accountEmail(accountEmail)
                .setAccountSignature(signature)
                .smtpHost(smtpHost)
                .port(port)
                .securityType(securityType)
                .useAuthentication(useAuthentication)
                .accountFromName(accountFromName)
                .smtpUseAuthentication(smtpUseAuthentication)
                .username(username)
                .build()
        }
    }
}
