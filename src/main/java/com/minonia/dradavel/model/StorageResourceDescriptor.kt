/*
 * Describes a stored file as a DradavelResourceDescriptor through an account id, a file id and a
 * StorageResourceType, and its builder also fills the inherited fields. builder() presets resolver
 * to Storage. toBuilder copies an instance so it can be edited.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class StorageResourceDescriptor : DradavelResourceDescriptor() {
    abstract fun getAccountId(): String?
    abstract fun getFileId(): String?
    abstract fun getType(): StorageResourceType?
    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        /**
         * The setters beyond accountId, fileId and type fill properties inherited from
         * DradavelResourceDescriptor, matched by name.
         */
        fun accountId(accountId: String?): Builder
        fun build(): StorageResourceDescriptor
        fun contentType(contentType: String?): Builder
        /**
         * estimatedSize and size are separate setters, so a descriptor can carry either one or
         * both.
         */
        fun estimatedSize(size: Long?): Builder
        fun fileId(fileId: String?): Builder
        fun filename(filename: String?): Builder
        fun resolver(resolver: String?): Builder
        fun size(size: Long?): Builder
        fun smartObject(smartObject: SmartObject?): Builder
        fun type(type: StorageResourceType?): Builder
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            // Callers of builder() get resolver set to Storage without setting it themselves, and
            // a later resolver() call overrides that value.
            return `$AutoValue_StorageResourceDescriptor`.Builder().resolver("Storage")
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageResourceDescriptor> {
            return AutoValue_StorageResourceDescriptor.GsonTypeAdapter(gson)
        }
    }
}
