/*
 * Carries a folder's counters as an immutable Serializable AutoValue value. Each counter is a
 * nullable Long, so a missing count stays distinct from zero. The value is built through
 * builder(), copied for edits through toBuilder(), and read or written as JSON through the Gson
 * TypeAdapter. MailFolder and the message response types embed it.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailFolderStatus : Serializable {
    @get:SerializedName("entryCount") abstract val entryCount: Long?
    @get:SerializedName("messageCount") abstract val messageCount: Long?
    @get:SerializedName("uidnext") abstract val uidnext: Long?
    @get:SerializedName("unreadMessageCount") abstract val unreadMessageCount: Long?

    @AutoValue.Builder
    interface Builder {
        fun entryCount(entryCount: Long?): Builder
        fun messageCount(messageCount: Long?): Builder
        fun uidnext(uidnext: Long?): Builder
        fun unreadMessageCount(unreadMessageCount: Long?): Builder
        fun build(): MailFolderStatus
    }

    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailFolderStatus`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailFolderStatus> = AutoValue_MailFolderStatus.GsonTypeAdapter(gson)
    }
}
