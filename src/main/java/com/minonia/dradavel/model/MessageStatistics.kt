/*
 * Groups figures for one folder path, the affected unread and total message counts and the nested
 * MessageSelectionResponse, as an immutable AutoValue value. The generated Gson adapter maps each
 * to its @SerializedName key and serializes the nested response through the same Gson, so that
 * type's adapter must be registered too.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MessageStatistics : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MessageStatistics> {
            return AutoValue_MessageStatistics.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MessageStatistics`.Builder()
        }
    }

    @get:SerializedName("folderPath")
    abstract val folderPath: String?

    @get:SerializedName("affectedUnreadCount")
    abstract val affectedUnreadCount: Long?

    @get:SerializedName("affectedMessageCount")
    abstract val affectedMessageCount: Long?

    @get:SerializedName("messageSelectionResponse")
    abstract val messageSelectionResponse: MessageSelectionResponse?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun folderPath(folderPath: String?): Builder
        fun affectedUnreadCount(affectedUnreadCount: Long?): Builder
        fun affectedMessageCount(affectedMessageCount: Long?): Builder
        fun messageSelectionResponse(messageSelectionResponse: MessageSelectionResponse?): Builder
        fun build(): MessageStatistics
    }
}
