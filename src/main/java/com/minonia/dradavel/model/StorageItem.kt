package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

/**
 * StorageItem is a representation of any object in an account, whether that is a file or a folder.
 */
abstract class StorageItem internal constructor() {
    /** @return A string providing the id of the storage item  */
    abstract fun getId(): String?

    /** @return A string providing the name of the storage item  */
    abstract fun getName(): String?

    /** @return A string representing the type of the storage item (file, folder)  */
    @SerializedName(TYPE)
    abstract fun getType(): String?

    companion object {
        // These are the values written to "@type". Changing one changes the wire format and stops
        // earlier JSON from resolving.
        const val FOLDER: String = "folder"
        const val FILE: String = "file"
        private const val TYPE: String = "@type"

        // Built anew on each read. It maps "folder" and "file" to the generated AutoValue classes,
        // not to the abstract ones.
        @JvmStatic
        val storageItemTypeAdapterFactory: RuntimeTypeAdapterFactory<StorageItem>
            get() = RuntimeTypeAdapterFactory.of(
                StorageItem::class.java, TYPE, true
            )
                .registerSubtype(AutoValue_StorageFolder::class.java, FOLDER)
                .registerSubtype(AutoValue_StorageFile::class.java, FILE)
    }
}
