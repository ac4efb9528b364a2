/*
 * Describes one mail attachment as an immutable AutoValue value that can also cross process or
 * component boundaries as an Android Parcelable. writeToParcel writes each field in a fixed order.
 * CREATOR hands a Parcel to fromParcel, which reads the fields back in that same order into a
 * builder from newBuilder. The nullable Long fields use -1 as their null marker. Booleans travel
 * as 1 or 0 ints. The payload travels through Java serialization, with an API-level branch on the
 * read side. Gson handles JSON through typeAdapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Encapsulates information related to a mail attachment.
 */
@AutoValue
abstract class Attachment : Parcelable {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    /**
     * Non-null. newBuilder sets it to 0 when the caller does not.
     */
    abstract val accessType: Int

    abstract val mimeType: String?

    abstract val contentType: String?

    abstract val name: String?

    abstract val estimatedSize: Long?

    abstract val resolver: String?

    abstract val folder: String?

    abstract val uid: Long?

    abstract val part: String?

    abstract val accountId: String?

    abstract val type: String?

    abstract val fileId: String?

    abstract val size: Long?

    @get:AutoValue.CopyAnnotations
    abstract val messageId: Long

    @get:AutoValue.CopyAnnotations
    abstract val version: Int

    /**
     * Written with writeSerializable and read back as SmartObject, so parceling relies on
     * SmartObject being Serializable.
     */
    abstract val payload: SmartObject?

    abstract val isInline: Boolean

    abstract val isEncrypted: Boolean

    abstract val checksum: String?

    abstract val isDownloaded: Boolean

    /**
     * @return Builder with field values from the current object.
     */
    abstract fun toBuilder(): AttachmentBuilder

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional. The write order here must match the read order in fromParcel
     * exactly, field for field. Adding, removing or reordering one call shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(messageId)
        parcel.writeInt(version)
        parcel.writeString(resolver)
        parcel.writeString(mimeType)
        parcel.writeString(folder)
        // writeLong takes no null, so a null uid is written as -1. fromParcel maps a read -1 back
        // to null for uid. estimatedSize and size behave the same
        // way.
        parcel.writeLong(uid ?: -1L)
        parcel.writeString(part)
        parcel.writeString(contentType)
        parcel.writeString(name)
        parcel.writeLong(estimatedSize ?: -1L)
        parcel.writeInt(accessType)
        parcel.writeString(accountId)
        parcel.writeString(type)
        parcel.writeString(fileId)
        parcel.writeLong(size ?: -1L)
        // writeSerializable also accepts null. The read side returns null for it.
        parcel.writeSerializable(payload)
        // A Boolean is written as an int: true becomes 1 and false becomes 0. fromParcel turns any
        // non-zero value back into true.
        parcel.writeInt(if (isInline) 1 else 0)
        parcel.writeInt(if (isEncrypted) 1 else 0)
        parcel.writeString(checksum)
        parcel.writeInt(if (isDownloaded) 1 else 0)
    }

    /**
     * Builder for [Attachment].
     */
    @AutoValue.Builder
    interface AttachmentBuilder {
        fun setId(id: Long): AttachmentBuilder

        fun setMimeType(mimeType: String?): AttachmentBuilder

        fun contentType(contentType: String?): AttachmentBuilder

        fun setName(name: String?): AttachmentBuilder

        fun estimatedSize(estimatedSize: Long?): AttachmentBuilder

        fun resolver(resolver: String?): AttachmentBuilder

        fun folder(folder: String?): AttachmentBuilder

        fun uid(uid: Long?): AttachmentBuilder

        fun part(part: String?): AttachmentBuilder

        fun accountId(accountId: String?): AttachmentBuilder

        fun type(type: String?): AttachmentBuilder

        fun fileId(fileId: String?): AttachmentBuilder

        fun size(size: Long?): AttachmentBuilder

        fun setAccessType(accessType: Int): AttachmentBuilder

        fun setMessageId(messageId: Long): AttachmentBuilder

        fun setVersion(version: Int): AttachmentBuilder

        fun setPayload(payload: SmartObject?): AttachmentBuilder

        fun setInline(isInline: Boolean): AttachmentBuilder

        fun setEncrypted(isEncrypted: Boolean): AttachmentBuilder

        fun setChecksum(checksum: String?): AttachmentBuilder

        fun setDownloaded(isDownloaded: Boolean): AttachmentBuilder

        fun build(): Attachment
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                return fromParcel(parcel)
            }

            // Returns an array of the requested size filled with nulls, as the Parcelable contract
            // expects.
            override fun newArray(size: Int): Array<Attachment?> {
                return kotlin.arrayOfNulls(size)
            }
        }

        /**
         * Reads the 21 fields in the order writeToParcel wrote them, starting with id, messageId
         * and version. Every field is set, so the newBuilder defaults are all replaced. For uid,
         * estimatedSize and size, a read value of -1 becomes null through takeIf; any other value
         * is kept.
         */
        private fun fromParcel(parcel: Parcel): Attachment {
            return newBuilder().setId(parcel.readLong())
                .setMessageId(parcel.readLong())
                .setVersion(parcel.readInt())
                .resolver(parcel.readString())
                .setMimeType(parcel.readString())
                .folder(parcel.readString())
                .uid(parcel.readLong().takeIf { it != -1L })
                .part(parcel.readString())
                .contentType(parcel.readString())
                .setName(parcel.readString())
                .estimatedSize(parcel.readLong().takeIf { it != -1L })
                .setAccessType(parcel.readInt())
                .accountId(parcel.readString())
                .type(parcel.readString())
                .fileId(parcel.readString())
                .size(parcel.readLong().takeIf { it != -1L })
                .setPayload(readSmartObject(parcel))
                .setInline(parcel.readInt() != 0)
                .setEncrypted(parcel.readInt() != 0)
                .setChecksum(parcel.readString())
                .setDownloaded(parcel.readInt() != 0)
                .build()
        }

        /**
         * From API 33 (TIRAMISU) the typed readSerializable overload is used. Older releases fall
         * back to the deprecated untyped call and cast the result. A null written payload stays
         * null in both branches.
         */
        private fun readSmartObject(parcel: Parcel): SmartObject? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readSerializable(null, SmartObject::class.java)
            } else {
                @Suppress("DEPRECATION")
                parcel.readSerializable() as SmartObject?
            }
        }

        /**
         * Register this with Gson so attachments go through the generated JSON adapter.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Attachment> {
            return AutoValue_Attachment.GsonTypeAdapter(gson)
        }

        /**
         * Gives every non-null field a default: 0 for id, messageId, version and accessType, and
         * false for the three flags. A builder where only the nullable fields are set can
         * therefore still be built.
         */
        @JvmStatic
        fun newBuilder(): AttachmentBuilder {
            return AbstractAttachment.AbstractAttachmentBuilder()
                .setId(0)
                .setMessageId(0)
                .setVersion(0)
                .setAccessType(0)
                .setInline(false)
                .setEncrypted(false)
                .setDownloaded(false)
        }

        /**
         * The parameter order differs from both the property order and the parcel order.
         * Positional callers must follow this list.
         */
        @JvmStatic
        fun create(
            id: Long,
            mimeType: String?,
            contentType: String?,
            name: String?,
            estimatedSize: Long?,
            resolver: String?,
            folder: String?,
            uid: Long?,
            part: String?,
            accountId: String?,
            type: String?,
            fileId: String?,
            size: Long?,
            accessType: Int,
            messageId: Long,
            version: Int,
            payload: SmartObject?,
            isInline: Boolean,
            isEncrypted: Boolean,
            checksum: String?,
            isDownloaded: Boolean
        ): Attachment {
            return newBuilder()
                .setId(id)
                .setMimeType(mimeType)
                .contentType(contentType)
                .setName(name)
                .estimatedSize(estimatedSize)
                .resolver(resolver)
                .folder(folder)
                .uid(uid)
                .part(part)
                .accountId(accountId)
                .type(type)
                .fileId(fileId)
                .size(size)
                .setAccessType(accessType)
                .setMessageId(messageId)
                .setVersion(version)
                .setPayload(payload)
                .setInline(isInline)
                .setEncrypted(isEncrypted)
                .setChecksum(checksum)
                .setDownloaded(isDownloaded)
                .build()
        }
    }
}
