/*
 * Describes a file entry in storage as an immutable AutoValue value that extends StorageItem2 and
 * is Serializable. builder() presets type to "file", which the caller can still override, and the
 * caller supplies id, name, contentType, parentId and expirationDate as non-null strings. size and
 * thumbnail may be null. typeAdapter(gson) returns the Gson TypeAdapter for reading and writing it
 * as JSON.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/**
 * The storage item file
 */
@AutoValue
abstract class StorageFile : StorageItem2(), Serializable {
    @AutoValue.Builder
    interface StorageFileBuilder {
        fun id(id: String): StorageFileBuilder
        fun name(name: String): StorageFileBuilder
        fun contentType(contentType: String): StorageFileBuilder
        fun thumbnail(thumbnail: StorageItemThumbnail?): StorageFileBuilder
        fun type(type: String): StorageFileBuilder
        fun size(size: Long?): StorageFileBuilder
        fun parentId(parentId: String): StorageFileBuilder
        fun expirationDate(expirationDate: String): StorageFileBuilder
        fun build(): StorageFile
    }

    /**
     * These are accessor functions rather than Kotlin properties, so callers read them as
     * contentType(), parentId() and so on.
     */
    abstract fun contentType(): String
    abstract fun expirationDate(): String
    abstract fun parentId(): String
    abstract fun size(): Long?
    abstract fun thumbnail(): StorageItemThumbnail?
    companion object {
        @JvmStatic
        fun builder(): StorageFileBuilder {
            return `$AutoValue_StorageFile`.AutoValueStorageFileBuilder()
                    .type("file")
        }
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageFile> {
            return AutoValue_StorageFile.GsonTypeAdapter(gson)
        }
    }
}
