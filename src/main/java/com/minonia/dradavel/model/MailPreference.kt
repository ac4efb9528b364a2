package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Immutable value type. AutoValue generates equals, hashCode and toString over all 22 properties
 * below, so two preferences are equal only when every field matches, nulls included.
 */
@AutoValue
abstract class MailPreference : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailPreference> {
            // Gson hook. The returned adapter is generated alongside this class, so a property
            // added here is handled by it without editing this method.
            return AutoValue_MailPreference.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            // Backticks are needed because Kotlin identifiers cannot contain '$'. The builder
            // lives in this intermediate generated class because the Gson extension generates the
            // final AutoValue_ subclass.
            return `$AutoValue_MailPreference`.Builder()
        }
    }

    /**
     * Every property is nullable, so build() never fails on an unset field; that field is simply
     * null. For the Boolean flags, null means unset, which is distinct from false.
     */
    @get:JsonFieldName("id")
    abstract val id: String?

    @get:JsonFieldName("autoCheckInterval")
    abstract val autoCheckInterval: Long?

    @get:JsonFieldName("from")
    abstract val from: String?

    @get:JsonFieldName("realName")
    abstract val realName: String?

    @get:JsonFieldName("saveOutgoingMessages")
    abstract val saveOutgoingMessages: Boolean?

    @get:JsonFieldName("autoInsertSignature")
    abstract val autoInsertSignature: Boolean?

    @get:JsonFieldName("sendingReceipt")
    abstract val sendingReceipt: Long?

    @get:JsonFieldName("requestReceiptWithNewMail")
    abstract val requestReceiptWithNewMail: Boolean?

    @get:JsonFieldName("spellcheckOnSend")
    abstract val spellcheckOnSend: Boolean?

    @get:JsonFieldName("preferPlaintext")
    abstract val preferPlaintext: Boolean?

    @get:JsonFieldName("preferPlaintextEditor")
    abstract val preferPlaintextEditor: Boolean?

    @get:JsonFieldName("replyQuoting")
    abstract val replyQuoting: Boolean?

    @get:JsonFieldName("sendAttachmentsInline")
    abstract val sendAttachmentsInline: Boolean?

    @get:JsonFieldName("emptyTrashOnLogout")
    abstract val emptyTrashOnLogout: Boolean?

    @get:JsonFieldName("maxMessagesPerFetch")
    abstract val maxMessagesPerFetch: Long?

    @get:JsonFieldName("maxMessageSizePerFetch")
    abstract val maxMessageSizePerFetch: Long?

    @get:JsonFieldName("imageBlockerOption")
    abstract val imageBlockerOption: MailPreferenceImageBlockerOption?

    @get:JsonFieldName("accountName")
    abstract val accountName: String?

    @get:JsonFieldName("showCheckmarks")
    abstract val showCheckmarks: Boolean?

    @get:JsonFieldName("replyTo")
    abstract val replyTo: String?

    @get:JsonFieldName("playSound")
    abstract val playSound: Boolean?

    @get:JsonFieldName("permanentDelete")
    abstract val permanentDelete: Boolean?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder
        fun autoCheckInterval(autoCheckInterval: Long?): Builder
        fun from(from: String?): Builder
        fun realName(realName: String?): Builder
        fun saveOutgoingMessages(saveOutgoingMessages: Boolean?): Builder
        fun autoInsertSignature(autoInsertSignature: Boolean?): Builder
        fun sendingReceipt(sendingReceipt: Long?): Builder
        fun requestReceiptWithNewMail(requestReceiptWithNewMail: Boolean?): Builder
        fun spellcheckOnSend(spellcheckOnSend: Boolean?): Builder
        fun preferPlaintext(preferPlaintext: Boolean?): Builder
        fun preferPlaintextEditor(preferPlaintextEditor: Boolean?): Builder
        fun replyQuoting(replyQuoting: Boolean?): Builder
        fun sendAttachmentsInline(sendAttachmentsInline: Boolean?): Builder
        fun emptyTrashOnLogout(emptyTrashOnLogout: Boolean?): Builder
        fun maxMessagesPerFetch(maxMessagesPerFetch: Long?): Builder
        fun maxMessageSizePerFetch(maxMessageSizePerFetch: Long?): Builder
        fun imageBlockerOption(imageBlockerOption: MailPreferenceImageBlockerOption?): Builder
        fun accountName(accountName: String?): Builder
        fun showCheckmarks(showCheckmarks: Boolean?): Builder
        fun replyTo(replyTo: String?): Builder
        fun playSound(playSound: Boolean?): Builder
        fun permanentDelete(permanentDelete: Boolean?): Builder
        fun build(): MailPreference
    }
}
