/*
 * Abstract base for storage items with a type tag, an id and a name, plus the Gson factory that
 * maps the tag to a concrete generated class.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.google.gson.annotations.SerializedName

abstract class StorageItem2 internal constructor() {
    @get:SerializedName("@type")
    abstract val type: String

    abstract val id: String

    abstract val name: String

    companion object {
        // Picks the concrete folder or file class from the "@type" field.
        @JvmStatic
        fun typeFactory(): RuntimeTypeAdapterFactory<StorageItem2> = RuntimeTypeAdapterFactory
                .of(StorageItem2::class.java, "@type", true)
                .registerSubtype(AutoValue_StorageFolder::class.java, "folder")
                .registerSubtype(AutoValue_StorageFile::class.java, "file")
    }
}
