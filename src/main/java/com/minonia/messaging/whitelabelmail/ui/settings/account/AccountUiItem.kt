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

    abstract fun getHost(): String

    abstract fun getPort(): Long?

    abstract fun getSecurityType(): String

    abstract fun getSmtpHost(): String

    abstract fun getSmtpPort(): Long?

    abstract fun getSmtpSecurityType(): String

    abstract fun getUsername(): String

    abstract fun getAccountName(): String

    abstract fun getAccountFromName(): String

    abstract fun getAccountEmail(): String

    abstract fun getPassword(): String

    abstract fun getProtocol(): String

    abstract fun getImapTrashFolder(): String

    abstract fun getImapSentFolder(): String

    abstract fun getImapJunkFolder(): String

    abstract fun getImapDraftsFolder(): String

    abstract fun getSignature(): String

    abstract fun getAccountType(): String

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
        return other.getHost() != getHost() ||
            other.getPort() != getPort() ||
            textDiffers(other.getSecurityType(), getSecurityType()) ||
            other.getSmtpHost() != getSmtpHost() ||
            other.getSmtpPort() != getSmtpPort() ||
            textDiffers(other.getSmtpSecurityType(), getSmtpSecurityType())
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
        parcel.writeString(getHost())
        // A null port is written as -1, and parse reads it back as -1, not null. The same holds
        // for the SMTP port.
        parcel.writeLong(getPort() ?: -1)
        parcel.writeString(getSecurityType())
        parcel.writeString(getSmtpHost())
        parcel.writeLong(getSmtpPort() ?: -1)
        parcel.writeString(getSmtpSecurityType())
        parcel.writeString(getUsername())
        parcel.writeString(getAccountName())
        parcel.writeString(getAccountFromName())
        parcel.writeString(getAccountEmail())
        parcel.writeString(getPassword())
        parcel.writeString(getProtocol())
        parcel.writeString(getImapTrashFolder())
        parcel.writeString(getImapSentFolder())
        parcel.writeString(getImapJunkFolder())
        parcel.writeString(getImapDraftsFolder())
        parcel.writeString(getSignature())
        parcel.writeString(getAccountType())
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
            .port(parcel.readLong())
            .securityType(parcel.readString())
            .smtpHost(parcel.readString())
            .smtpPort(parcel.readLong())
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
