package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class StorageFile : StorageItem(), Serializable {
    /** @return A string representing the content type of the file  */
    abstract fun getContentType(): String?

    /** @return A string representing the expiration date of the file  */
    abstract fun getExpirationDate(): String?

    /** @return A string providing the id of the parent storage folder for the file  */
    abstract fun getParentId(): String?

    /** @return The size of the file  */
    abstract fun getSize(): Long?

    /**
     * A thumbnail for the file.
     *
     * @see StorageItemThumbnail
     *
     * @return A StorageItemThumbnail presenting information about the thumbnail for this file.
     */
    abstract fun getThumbnail(): StorageItemThumbnail?

    abstract fun toBuilder(): Builder
    @AutoValue.Builder
    interface Builder {
        fun contentType(contentType: String?): Builder
        fun expirationDate(expirationDate: String?): Builder
        fun id(id: String?): Builder
        fun name(name: String): Builder
        fun parentId(id: String?): Builder
        fun size(size: Long?): Builder
        fun type(type: String): Builder
        fun thumbnail(thumbnail: StorageItemThumbnail?): Builder
        fun build(): StorageFile
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            // Presets type to "file" so built files carry the label the factory registers. Calling
            // type() afterwards overwrites it and breaks that match.
            return `$AutoValue_StorageFile`.Builder().type(StorageItem.FILE)
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageFile> {
            return AutoValue_StorageFile.GsonTypeAdapter(gson)
        }
    }
}
