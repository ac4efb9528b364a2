/*
 * Represents one mail message, with its addresses, body, flags, dates and attachments, as an
 * immutable Serializable AutoValue value that Gson maps through the @SerializedName keys on its
 * getters. Every property has a nullable type, so build() succeeds even when no setters are
 * called, and any unset field reads back as null. Several builder setters take non-null
 * parameters, however, so from Kotlin the only way to leave those fields null is to skip their
 * calls. toBuilder() copies a message so that single fields can be changed.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailMessage : Serializable {
    /**
     * Serializing a message also serializes nested types such as EmailBody, EmailAddress and
     * DradavelResourceDescriptor, which must be Serializable. In bimiLocations and tagIds, single
     * entries may be null even when the list is set. List order counts for equality.
     */
    @get:SerializedName("attachments") abstract val attachments: ImmutableList<DradavelResourceDescriptor>?
    @get:SerializedName("bimiLocations") abstract val bimiLocations: ImmutableList<String?>?
    @get:SerializedName("body") abstract val body: EmailBody?
    @get:SerializedName("draftProperties") abstract val draftProperties: DraftProperties?
    @get:SerializedName("flags") abstract val flags: EmailFlags?
    @get:SerializedName("folderPath") abstract val folderPath: String?
    @get:SerializedName("from") abstract val from: EmailAddress?
    @get:SerializedName("inReplyTo") abstract val inReplyTo: String?
    @get:SerializedName("messageId") abstract val messageId: String?
    @get:SerializedName("promptReturnReceipt") abstract val promptReturnReceipt: Boolean?
    @get:SerializedName("receivedDate") abstract val receivedDate: Long?
    @get:SerializedName("recipients") abstract val recipients: EmailRecipients?
    @get:SerializedName("references") abstract val references: String?
    @get:SerializedName("replyTo") abstract val replyTo: EmailAddress?
    @get:SerializedName("sentDate") abstract val sentDate: Long?
    @get:SerializedName("size") abstract val size: Long?
    @get:SerializedName("subject") abstract val subject: String?
    @get:SerializedName("tagIds") abstract val tagIds: ImmutableList<String?>?
    @get:SerializedName("uid") abstract val uid: Long?

    @AutoValue.Builder
    interface Builder {
        // This setter takes a non-null value even though the getter may return null, and the same
        // holds for body, draftProperties, flags, from, recipients, replyTo and tagIds below.
        fun attachments(attachments: ImmutableList<DradavelResourceDescriptor>): Builder
        // Unlike the tagIds setter, this one accepts null, so a list copied in by toBuilder() can
        // be cleared here.
        fun bimiLocations(bimiLocations: ImmutableList<String?>?): Builder
        fun body(body: EmailBody): Builder
        fun draftProperties(draftProperties: DraftProperties): Builder
        fun flags(flags: EmailFlags): Builder
        fun folderPath(folderPath: String?): Builder
        fun from(from: EmailAddress): Builder
        fun inReplyTo(inReplyTo: String?): Builder
        fun messageId(messageId: String?): Builder
        fun promptReturnReceipt(promptReturnReceipt: Boolean?): Builder
        fun receivedDate(receivedDate: Long?): Builder
        fun recipients(recipients: EmailRecipients): Builder
        fun references(references: String?): Builder
        fun replyTo(replyTo: EmailAddress): Builder
        fun sentDate(sentDate: Long?): Builder
        fun size(size: Long?): Builder
        fun subject(subject: String?): Builder
        // This setter takes a non-null list, so from Kotlin a builder obtained from toBuilder()
        // cannot reset tagIds to null, and a fresh builder is needed for that.
        fun tagIds(tagIds: ImmutableList<String?>): Builder
        fun uid(uid: Long?): Builder
        fun build(): MailMessage
    }

    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailMessage`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailMessage> = AutoValue_MailMessage.GsonTypeAdapter(gson)
    }
}
