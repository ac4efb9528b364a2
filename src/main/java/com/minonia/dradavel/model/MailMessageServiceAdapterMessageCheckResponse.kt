/*
 * Combines a folder status, a list of EmailSummary entries and a list of other MailFolder values
 * in an immutable Serializable AutoValue value that Gson reads and writes. All three properties
 * and their setters are nullable, so null can be passed explicitly, for example to clear a field
 * on a builder from toBuilder(). Because MailFolder nests its subfolders, otherFolders may carry
 * whole folder trees.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailMessageServiceAdapterMessageCheckResponse : Serializable {
    @get:SerializedName("folderStatus") abstract val folderStatus: MailFolderStatus?
    @get:SerializedName("messages") abstract val messages: ImmutableList<EmailSummary>?
    @get:SerializedName("otherFolders") abstract val otherFolders: ImmutableList<MailFolder>?

    @AutoValue.Builder
    interface Builder {
        fun folderStatus(folderStatus: MailFolderStatus?): Builder
        fun messages(messages: ImmutableList<EmailSummary>?): Builder
        fun otherFolders(otherFolders: ImmutableList<MailFolder>?): Builder
        fun build(): MailMessageServiceAdapterMessageCheckResponse
    }

    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailMessageServiceAdapterMessageCheckResponse`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailMessageServiceAdapterMessageCheckResponse> = AutoValue_MailMessageServiceAdapterMessageCheckResponse.GsonTypeAdapter(gson)
    }
}
