/*
 * Bundles a folder status, a list of EmailSummary entries and an offset as an immutable
 * Serializable AutoValue value that Gson reads and writes under the @SerializedName keys. Each
 * property and its setter is nullable, so any subset of them can be filled in. toBuilder() copies
 * a response so that, for instance, only the offset is changed.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailMessageServiceAdapterMessageListResponse : Serializable {
    @get:SerializedName("folderStatus") abstract val folderStatus: MailFolderStatus?
    @get:SerializedName("messages") abstract val messages: ImmutableList<EmailSummary>?
    @get:SerializedName("offset") abstract val offset: Long?

    @AutoValue.Builder
    interface Builder {
        fun folderStatus(folderStatus: MailFolderStatus?): Builder
        fun messages(messages: ImmutableList<EmailSummary>?): Builder
        fun offset(offset: Long?): Builder
        fun build(): MailMessageServiceAdapterMessageListResponse
    }

    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailMessageServiceAdapterMessageListResponse`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailMessageServiceAdapterMessageListResponse> = AutoValue_MailMessageServiceAdapterMessageListResponse.GsonTypeAdapter(gson)
    }
}
