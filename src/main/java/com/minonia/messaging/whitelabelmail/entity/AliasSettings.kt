/*
 * Holds whether aliases are enabled and their limit as an immutable AutoValue value, built through
 * newBuilder or create and converted to and from JSON by Gson through the generated adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Encapsulates information related to aliases options.
 */
@AutoValue
abstract class AliasSettings {
    abstract val enabled: Boolean?
    abstract val limit: Int?

    @AutoValue.Builder
    interface AliasSettingsBuilder {
        fun enabled(enabled: Boolean?): AliasSettingsBuilder
        fun limit(limit: Int?): AliasSettingsBuilder
        fun build(): AliasSettings
    }

    companion object {
        @JvmStatic
        fun newBuilder(): AliasSettingsBuilder {
            // Sets no defaults. Both properties are nullable, so building with neither setter
            // called gives a value where both are null.
            return AbstractAliasSettings.AbstractAliasSettingsBuilder()
        }

        @JvmStatic
        fun create(
            enabled: Boolean?, limit: Int?
        ): AliasSettings {
            // Sets both fields in one chain. Passing null for either keeps that field null.
            return newBuilder()
                .enabled(enabled)
                .limit(limit)
                .build()
        }

        /**
         * Register this with Gson so AliasSettings is read and written through the generated
         * adapter.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<AliasSettings> {
            return AutoValue_AliasSettings.GsonTypeAdapter(gson)
        }
    }
}
