package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * folderPaths is the only required property, and build() throws IllegalStateException without it,
 * so pass an empty list when no folder applies. For the nullable lists, null and empty do not
 * compare equal.
 */
@AutoValue
abstract class MailMessageServiceAdapterMailSearchResult : Serializable {
    @get:JsonFieldName("folderPaths") abstract val folderPaths: ImmutableList<String>
    @get:JsonFieldName("messageCount") abstract val messageCount: Long?
    @get:JsonFieldName("messages") abstract val messages: ImmutableList<EmailSummary>?
    @get:JsonFieldName("offset") abstract val offset: Long?
    @get:JsonFieldName("tagIds") abstract val tagIds: ImmutableList<String?>?
    @get:JsonFieldName("unreadCount") abstract val unreadCount: Long?
    @get:JsonFieldName("virtualFolderId") abstract val virtualFolderId: String?

    @AutoValue.Builder
    interface Builder {
        fun folderPaths(folderPaths: ImmutableList<String>): Builder
        fun messageCount(messageCount: Long?): Builder
        fun messages(messages: ImmutableList<EmailSummary>): Builder
        fun offset(offset: Long?): Builder
        fun tagIds(tagIds: ImmutableList<String?>?): Builder
        fun unreadCount(unreadCount: Long?): Builder
        fun virtualFolderId(virtualFolderId: String?): Builder
        fun build(): MailMessageServiceAdapterMailSearchResult
    }

    /**
     * toBuilder carries folderPaths over, so a result derived from it never fails on that field.
     */
    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailMessageServiceAdapterMailSearchResult`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailMessageServiceAdapterMailSearchResult> = AutoValue_MailMessageServiceAdapterMailSearchResult.GsonTypeAdapter(gson)
    }
}
