/*
 * Immutable, Serializable reference to a file thumbnail made of account id, file id and type
 * strings. It is built through $AutoValue_StorageItemThumbnail.Builder and mapped to and from JSON
 * with a Gson type adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class StorageItemThumbnail internal constructor() : Serializable {
    abstract val accountId: String

    abstract val fileId: String

    abstract val type: String

    @AutoValue.Builder
    interface StorageItemThumbnailBuilder {
        fun accountId(accountId: String): StorageItemThumbnailBuilder
        fun fileId(fileId: String): StorageItemThumbnailBuilder
        fun type(type: String): StorageItemThumbnailBuilder
        fun build(): StorageItemThumbnail
    }

    companion object {
        @JvmStatic
        fun builder(): StorageItemThumbnailBuilder = `$AutoValue_StorageItemThumbnail`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageItemThumbnail> = AutoValue_StorageItemThumbnail.GsonTypeAdapter(gson)
    }
}
