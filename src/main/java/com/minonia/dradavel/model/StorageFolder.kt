/*
 * Folder variant of StorageItem that carries only the inherited id, name and type, with its
 * builder preset to the folder tag.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class StorageFolder : StorageItem(), Serializable {
    abstract fun toBuilder(): Builder
    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder?
        fun name(name: String): Builder
        fun type(type: String): Builder
        fun build(): StorageFolder
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            // The preset FOLDER value is the tag the StorageItem factory uses to pick this class
            // on reading, so replacing it through type() changes how the JSON is read back.
            return `$AutoValue_StorageFolder`.Builder().type(StorageItem.FOLDER)
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageFolder> {
            return AutoValue_StorageFolder.GsonTypeAdapter(gson)
        }
    }
}
