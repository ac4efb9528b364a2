/*
 * Describes a folder entry in storage as an immutable AutoValue value extending StorageItem2, with
 * only id, name and type. builder() presets type to "folder", in contrast to the "file" that
 * StorageFile's builder presets, and typeAdapter(gson) returns its Gson JSON adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/**
 * The storage item folder
 */
@AutoValue
abstract class StorageFolder : StorageItem2(), Serializable {
    @AutoValue.Builder
    interface StorageFolderBuilder {
        fun id(id: String): StorageFolderBuilder
        fun name(name: String): StorageFolderBuilder
        fun type(type: String): StorageFolderBuilder
        fun build(): StorageFolder
    }

    companion object {
        @JvmStatic
        fun builder(): StorageFolderBuilder {
            return `$AutoValue_StorageFolder`.AutoValueStorageFolderBuilder().type("folder")
        }
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageFolder> {
            return AutoValue_StorageFolder.GsonTypeAdapter(gson)
        }
    }
}
