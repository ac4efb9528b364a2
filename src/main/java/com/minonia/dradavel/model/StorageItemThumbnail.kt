/*
 * Immutable reference to a thumbnail by account id, file id and type, built with the builder or
 * read through the Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class StorageItemThumbnail : Serializable {
    /**
     * All three values are nullable strings, and type here is plain text rather than a StorageItem
     * tag.
     */
    abstract fun getAccountId(): String?
    abstract fun getFileId(): String?
    abstract fun getType(): String?
    abstract fun toBuilder(): Builder
    @AutoValue.Builder
    interface Builder {
        fun accountId(accountId: String?): Builder
        fun fileId(fileId: String?): Builder
        fun type(type: String?): Builder
        fun build(): StorageItemThumbnail
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_StorageItemThumbnail`.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageItemThumbnail> {
            return AutoValue_StorageItemThumbnail.GsonTypeAdapter(gson)
        }
    }
}
