/*
 * Upload variant of DradavelResourceDescriptor that adds an id to the shared content type,
 * filename, sizes and smart object, with a builder that starts with the resolver already set to
 * Upload.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class UploadResourceDescriptor : DradavelResourceDescriptor() {
    abstract fun getId(): String?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder
        fun contentType(contentType: String?): Builder
        fun filename(filename: String?): Builder
        fun estimatedSize(estimatedSize: Long?): Builder
        fun smartObject(smartObject: SmartObject?): Builder
        fun resolver(resolver: String): Builder
        fun size(size: Long?): Builder
        fun build(): UploadResourceDescriptor
    }

    companion object {
        // New builders come preset with the upload resolver
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_UploadResourceDescriptor`.Builder().resolver(UPLOAD)
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<UploadResourceDescriptor> {
            return AutoValue_UploadResourceDescriptor.GsonTypeAdapter(gson)
        }
    }

}
