/*
 * Holds tag limits, an enabled flag and three integer maxima, as an immutable AutoValue value with
 * a generated Gson adapter. Unlike the sibling models it is not Serializable, has no toBuilder()
 * and uses no @SerializedName, so its JSON keys follow the adapter's default naming and a changed
 * copy must be rebuilt through builder().
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class MailTagsSettings {
    companion object {
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<MailTagsSettings> {
            return AutoValue_MailTagsSettings.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailTagsSettings`.Builder()
        }
    }

    abstract val enabled: Boolean?

    abstract val maxTags: Int?

    abstract val maxTagsPerMessage: Int?

    abstract val maxTagNameLength: Int?

    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder
        fun maxTags(maxTags: Int?): Builder
        fun maxTagsPerMessage(maxTagsPerMessage: Int?): Builder
        fun maxTagNameLength(maxTagNameLength: Int?): Builder
        fun build(): MailTagsSettings
    }
}
