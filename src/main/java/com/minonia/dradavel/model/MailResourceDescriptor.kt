/*
 * Describes a mail resource, found by account, folder, message uid and part, on top of the general
 * fields of DradavelResourceDescriptor, as an immutable AutoValue value with a generated Gson
 * adapter. Its builder pre-fills the resolver, so descriptors made here name the mail resolver.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class MailResourceDescriptor : DradavelResourceDescriptor() {
    companion object {
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<MailResourceDescriptor> {
            return AutoValue_MailResourceDescriptor.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            // Presets resolver to "Mail"; calling resolver() on the returned builder replaces it,
            // and toBuilder() keeps whatever the instance already holds.
            return `$AutoValue_MailResourceDescriptor`.Builder()
                    .resolver("Mail")
        }
    }

    abstract val accountId: String?

    abstract val folder: String?

    abstract val uid: Long?

    abstract val part: String?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        /**
         * The first six setters are for properties inherited from DradavelResourceDescriptor.
         * AutoValue accepts them because those properties are abstract there.
         */
        fun contentType(contentType: String?): Builder
        fun estimatedSize(estimatedSize: Long?): Builder
        fun filename(filename: String?): Builder
        fun resolver(resolver: String?): Builder
        fun size(size: Long?): Builder
        fun smartObject(smartObject: SmartObject?): Builder
        fun accountId(accountId: String?): Builder
        fun folder(folder: String?): Builder
        fun uid(uid: Long?): Builder
        fun part(part: String?): Builder
        fun build(): MailResourceDescriptor
    }
}
