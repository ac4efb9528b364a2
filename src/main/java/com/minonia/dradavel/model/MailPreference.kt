/*
 * Holds one set of mail account preferences as an immutable AutoValue value whose JSON form is
 * read and written by the generated Gson adapter. Callers get instances from builder(), or copy
 * and change an existing one with toBuilder(), and register getTypeAdapter with Gson so that each
 * property maps to the key in its @SerializedName. Every property is nullable, so a built value
 * may carry any subset of settings, and JSON without a key gives null for that property. Equality,
 * hashCode and toString come from the generated subclass and compare all properties.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailPreference : Serializable {
    companion object {
        /**
         * Returns the generated adapter bound to the given Gson, which it also uses for nested
         * types such as MailPreferenceImageBlockerOption; without registering it, Gson has no
         * generated adapter for this abstract type.
         */
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailPreference> {
            return AutoValue_MailPreference.GsonTypeAdapter(gson)
        }

        /**
         * Starts from an empty builder; no setter must be called before build(), because every
         * property is nullable and unset ones stay null.
         */
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailPreference`.Builder()
        }
    }

    /**
     * The annotation sits on the getter, where AutoValue and the Gson adapter read property
     * metadata; the JSON key must match the string exactly, and renaming the Kotlin property alone
     * does not change it.
     */
    @get:SerializedName("id")
    abstract val id: String?

    @get:SerializedName("autoCheckInterval")
    abstract val autoCheckInterval: Long?

    @get:SerializedName("from")
    abstract val from: String?

    @get:SerializedName("realName")
    abstract val realName: String?

    @get:SerializedName("saveOutgoingMessages")
    abstract val saveOutgoingMessages: Boolean?

    @get:SerializedName("autoInsertSignature")
    abstract val autoInsertSignature: Boolean?

    @get:SerializedName("sendingReceipt")
    abstract val sendingReceipt: Long?

    @get:SerializedName("requestReceiptWithNewMail")
    abstract val requestReceiptWithNewMail: Boolean?

    @get:SerializedName("spellcheckOnSend")
    abstract val spellcheckOnSend: Boolean?

    @get:SerializedName("preferPlaintext")
    abstract val preferPlaintext: Boolean?

    @get:SerializedName("preferPlaintextEditor")
    abstract val preferPlaintextEditor: Boolean?

    @get:SerializedName("replyQuoting")
    abstract val replyQuoting: Boolean?

    @get:SerializedName("sendAttachmentsInline")
    abstract val sendAttachmentsInline: Boolean?

    @get:SerializedName("emptyTrashOnLogout")
    abstract val emptyTrashOnLogout: Boolean?

    @get:SerializedName("maxMessagesPerFetch")
    abstract val maxMessagesPerFetch: Long?

    @get:SerializedName("maxMessageSizePerFetch")
    abstract val maxMessageSizePerFetch: Long?

    @get:SerializedName("imageBlockerOption")
    abstract val imageBlockerOption: MailPreferenceImageBlockerOption?

    @get:SerializedName("accountName")
    abstract val accountName: String?

    @get:SerializedName("showCheckmarks")
    abstract val showCheckmarks: Boolean?

    @get:SerializedName("replyTo")
    abstract val replyTo: String?

    @get:SerializedName("playSound")
    abstract val playSound: Boolean?

    @get:SerializedName("permanentDelete")
    abstract val permanentDelete: Boolean?

    abstract fun toBuilder(): Builder

    /**
     * Each setter name must match a property name exactly for AutoValue to pair them; setters
     * return the builder so calls chain, and calling one twice keeps the last value.
     */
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
        /**
         * Creates the immutable instance; later calls on the builder do not change a value already
         * built.
         */
        fun build(): MailPreference
    }
}
