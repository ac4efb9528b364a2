package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.auto.value.AutoValue

/**
 * Parcelable value with an account's incoming and outgoing server settings, credentials, folder
 * names and identity fields.
 */
@AutoValue
abstract class AccountUiItem : Parcelable {

    abstract val host: String?

    abstract val port: Long?

    abstract val securityType: String?

    abstract val smtpHost: String?

    abstract val smtpPort: Long?

    abstract val smtpSecurityType: String?

    abstract val username: String?

    abstract val accountName: String?

    abstract val accountFromName: String?

    abstract val accountEmail: String?

    abstract val password: String?

    abstract val protocol: String?

    abstract val imapTrashFolder: String?

    abstract val imapSentFolder: String?

    abstract val imapJunkFolder: String?

    abstract val imapDraftsFolder: String?

    abstract val signature: String?

    abstract val accountType: String?

    /**
     * Compares only the incoming and outgoing host, port and security type; all other fields are
     * ignored. It returns false for the same instance and true for null or a non-AccountUiItem.
     */
    fun differsFrom(o: Any?): Boolean {
        if (o === this) return false
        if (o !is AccountUiItem) return true
        // Two empty values count as equal
        fun textDiffers(first: String?, second: String?): Boolean {
            // TextUtils.isEmpty treats null and "" alike, so a security type of "" versus null is
            // no change. "SSL" versus "" is a change.
            if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) return false
            return first != second
        }
        val other: AccountUiItem = o
        // Hosts and ports are compared strictly, so a null host and "" count as different.
        return other.host != host ||
            other.port != port ||
            textDiffers(other.securityType, securityType) ||
            other.smtpHost != smtpHost ||
            other.smtpPort != smtpPort ||
            textDiffers(other.smtpSecurityType, smtpSecurityType)
    }

    override fun describeContents(): Int = 0

    abstract fun toBuilder(): AccountUiItemBuilder

    /**
     * Fields are written in a fixed order that parse reads back positionally. A field added or
     * moved here must be changed at the same position in parse.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(host)
        // A null port is written as -1, and parse reads -1 back as null. The same holds for the
        // SMTP port.
        parcel.writeLong(port ?: -1)
        parcel.writeString(securityType)
        parcel.writeString(smtpHost)
        parcel.writeLong(smtpPort ?: -1)
        parcel.writeString(smtpSecurityType)
        parcel.writeString(username)
        parcel.writeString(accountName)
        parcel.writeString(accountFromName)
        parcel.writeString(accountEmail)
        parcel.writeString(password)
        parcel.writeString(protocol)
        parcel.writeString(imapTrashFolder)
        parcel.writeString(imapSentFolder)
        parcel.writeString(imapJunkFolder)
        parcel.writeString(imapDraftsFolder)
        parcel.writeString(signature)
        parcel.writeString(accountType)
    }

    @AutoValue.Builder
    interface AccountUiItemBuilder {
        /**
         * Sets the value of the {@link AccountUiItem#getHost()} property.
         */
        fun host(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getPort()} property.
         */
        fun port(x: Long?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getSecurityType()} property.
         */
        fun securityType(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getSmtpHost()} property.
         */
        fun smtpHost(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getSmtpPort()} property.
         */
        fun smtpPort(x: Long?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getSmtpSecurityType()} property.
         */
        fun smtpSecurityType(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getUsername()} property.
         */
        fun username(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getAccountName()} property.
         */
        fun accountName(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getAccountFromName()} property.
         */
        fun accountFromName(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getAccountEmail()} property.
         */
        fun accountEmail(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getPassword()} property.
         */
        fun password(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getProtocol()} property.
         */
        fun protocol(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getImapTrashFolder()} property.
         */
        fun imapTrashFolder(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getImapSentFolder()} property.
         */
        fun imapSentFolder(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getImapJunkFolder()} property.
         */
        fun imapJunkFolder(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getImapDraftsFolder()} property.
         */
        fun imapDraftsFolder(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getSignature()} property.
         */
        fun signature(x: String?): AccountUiItemBuilder

        /**
         * Sets the value of the {@link AccountUiItem#getAccountType()} property.
         */
        fun accountType(x: String?): AccountUiItemBuilder

        fun build(): AccountUiItem
    }

    companion object {
        fun newBuilder(): AccountUiItemBuilder = ExternalAccountUIItemImpl.ExternalAccountUIItemImplBuilder()

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountUiItem?> {
            override fun createFromParcel(source: Parcel): AccountUiItem? = parse(source)

            override fun newArray(size: Int): Array<AccountUiItem?> = arrayOfNulls(size)
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Any mismatch shifts every
         * later field.
         */
        private fun parse(parcel: Parcel): AccountUiItem = newBuilder()
            .host(parcel.readString())
            .port(parcel.readLong().takeIf { it != -1L })
            .securityType(parcel.readString())
            .smtpHost(parcel.readString())
            .smtpPort(parcel.readLong().takeIf { it != -1L })
            .smtpSecurityType(parcel.readString())
            .username(parcel.readString())
            .accountName(parcel.readString())
            .accountFromName(parcel.readString())
            .accountEmail(parcel.readString())
            .password(parcel.readString())
            .protocol(parcel.readString())
            .imapTrashFolder(parcel.readString())
            .imapSentFolder(parcel.readString())
            .imapJunkFolder(parcel.readString())
            .imapDraftsFolder(parcel.readString())
            .signature(parcel.readString())
            .accountType(parcel.readString())
            .build()
    }
}
