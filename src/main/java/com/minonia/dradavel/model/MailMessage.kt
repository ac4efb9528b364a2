package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Every property is nullable, so build() succeeds with no field set. equals and hashCode still
 * cover all nineteen properties, including body and attachments.
 */
@AutoValue
abstract class MailMessage : Serializable {
    /**
     * Serializing a message also serializes nested types such as EmailBody, EmailAddress and
     * DradavelResourceDescriptor, which must be Serializable. In bimiLocations and tagIds, single
     * entries may be null even when the list is set. List order counts for equality.
     */
    @get:JsonFieldName("attachments") abstract val attachments: ImmutableList<DradavelResourceDescriptor>?
    @get:JsonFieldName("bimiLocations") abstract val bimiLocations: ImmutableList<String?>?
    @get:JsonFieldName("body") abstract val body: EmailBody?
    @get:JsonFieldName("draftProperties") abstract val draftProperties: DraftProperties?
    @get:JsonFieldName("flags") abstract val flags: EmailFlags?
    @get:JsonFieldName("folderPath") abstract val folderPath: String?
    @get:JsonFieldName("from") abstract val from: EmailAddress?
    @get:JsonFieldName("inReplyTo") abstract val inReplyTo: String?
    @get:JsonFieldName("messageId") abstract val messageId: String?
    @get:JsonFieldName("promptReturnReceipt") abstract val promptReturnReceipt: Boolean?
    @get:JsonFieldName("receivedDate") abstract val receivedDate: Long?
    @get:JsonFieldName("recipients") abstract val recipients: EmailRecipients?
    @get:JsonFieldName("references") abstract val references: String?
    @get:JsonFieldName("replyTo") abstract val replyTo: EmailAddress?
    @get:JsonFieldName("sentDate") abstract val sentDate: Long?
    @get:JsonFieldName("size") abstract val size: Long?
    @get:JsonFieldName("subject") abstract val subject: String?
    @get:JsonFieldName("tagIds") abstract val tagIds: ImmutableList<String?>?
    @get:JsonFieldName("uid") abstract val uid: Long?

    @AutoValue.Builder
    interface Builder {
        fun attachments(attachments: ImmutableList<DradavelResourceDescriptor>): Builder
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
        fun tagIds(tagIds: ImmutableList<String?>): Builder
        fun uid(uid: Long?): Builder
        fun build(): MailMessage
    }

    /**
     * toBuilder starts from this message's values, so set only what changes before build().
     */
    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailMessage`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailMessage> = AutoValue_MailMessage.GsonTypeAdapter(gson)
    }
}
