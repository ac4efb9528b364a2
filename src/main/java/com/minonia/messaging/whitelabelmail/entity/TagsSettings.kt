/*
 * Immutable tag limits: a nullable enabled flag and nullable caps on tag name length, tag count
 * and tags per message. Values are built via builder() or create() and mapped to and from JSON
 * with a Gson type adapter. MailSettings holds one as its tags block.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class TagsSettings internal constructor() {
    abstract val enabled: Boolean?

    abstract val maxTagNameLength: Int?

    abstract val maxTags: Int?

    abstract val maxTagsPerMessage: Int?

    @AutoValue.Builder
    interface TagsSettingsBuilder {
        fun enabled(enabled: Boolean?): TagsSettingsBuilder
        fun maxTagNameLength(maxTagNameLength: Int?): TagsSettingsBuilder
        fun maxTags(maxTags: Int?): TagsSettingsBuilder
        fun maxTagsPerMessage(maxTagsPerMessage: Int?): TagsSettingsBuilder
        fun build(): TagsSettings
    }

    companion object {
        @JvmStatic
        fun builder(): TagsSettingsBuilder = AbstractTagsSettings.TagsSettingsBuilderImpl()

        @JvmStatic
        fun create(enabled: Boolean?, maxTagNameLength: Int?, maxTags: Int?, maxTagsPerMessage: Int?): TagsSettings = builder().enabled(enabled).maxTagNameLength(maxTagNameLength).maxTags(maxTags).maxTagsPerMessage(maxTagsPerMessage).build()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<TagsSettings> = AutoValue_TagsSettings.GsonTypeAdapter(gson)
    }
}
