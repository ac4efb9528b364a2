package com.minonia.dradavel.model

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of the upload, storage and mail descriptors; AutoValue subclasses implement these getters.
 */
abstract class DradavelResourceDescriptor : Serializable {
    abstract fun getContentType(): String?

    abstract fun getFilename(): String?

    abstract fun getSize(): Long?

    abstract fun getEstimatedSize(): Long?

    abstract fun getSmartObject(): SmartObject?

    @SerializedName(RESOLVER)
    abstract fun getResolver(): String?

    companion object {
        // Private, yet usable in @SerializedName below because it is a compile-time constant. It is
        // also the factory's type field.
        private const val RESOLVER = "@resolver"
        const val UPLOAD = "Upload"
        const val STORAGE = "Storage"
        const val MAIL = "Mail"

        // Picks the concrete descriptor type from the "@resolver" field
        @JvmStatic
        fun getDradavelResourceDescriptorTypeAdapterFactory(): RuntimeTypeAdapterFactory<DradavelResourceDescriptor> {
            // Registers the generated AutoValue_ classes because those are the runtime classes of
            // built descriptors. Each label must equal the resolver value its subclass writes.
            return RuntimeTypeAdapterFactory.of(DradavelResourceDescriptor::class.java, RESOLVER, true).registerSubtype(AutoValue_UploadResourceDescriptor::class.java, UPLOAD).registerSubtype(AutoValue_StorageResourceDescriptor::class.java, STORAGE).registerSubtype(AutoValue_MailResourceDescriptor::class.java, MAIL)
        }
    }
}
