/*
 * Carries the result of a mail search as an immutable Serializable AutoValue value: folderPaths, a
 * list of EmailSummary entries, an offset, message and unread counts, tag ids and a
 * virtualFolderId. Only folderPaths has a non-null type, so build() fails unless it is set, if
 * only to an empty list. Every other field may stay null.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailMessageServiceAdapterMailSearchResult : Serializable {
    @get:SerializedName("folderPaths") abstract val folderPaths: ImmutableList<String>
    @get:SerializedName("messageCount") abstract val messageCount: Long?
    @get:SerializedName("messages") abstract val messages: ImmutableList<EmailSummary>?
    @get:SerializedName("offset") abstract val offset: Long?
    @get:SerializedName("tagIds") abstract val tagIds: ImmutableList<String?>?
    @get:SerializedName("unreadCount") abstract val unreadCount: Long?
    @get:SerializedName("virtualFolderId") abstract val virtualFolderId: String?

    @AutoValue.Builder
    interface Builder {
        fun folderPaths(folderPaths: ImmutableList<String>): Builder
        fun messageCount(messageCount: Long?): Builder
        // This setter takes a non-null list while the getter is nullable, so a result without
        // messages is built by skipping this call.
        fun messages(messages: ImmutableList<EmailSummary>): Builder
        fun offset(offset: Long?): Builder
        fun tagIds(tagIds: ImmutableList<String?>?): Builder
        fun unreadCount(unreadCount: Long?): Builder
        fun virtualFolderId(virtualFolderId: String?): Builder
        fun build(): MailMessageServiceAdapterMailSearchResult
    }

    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailMessageServiceAdapterMailSearchResult`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailMessageServiceAdapterMailSearchResult> = AutoValue_MailMessageServiceAdapterMailSearchResult.GsonTypeAdapter(gson)
    }
}
