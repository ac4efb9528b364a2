/*
 * Holds an enabled switch and a maximum file size as an immutable AutoValue value, made through
 * create or builder() and converted to and from JSON by the Gson TypeAdapter from
 * typeAdapter(gson). Both fields are nullable, so a setting that was never given stays null rather
 * than false or 0.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * The hugemail settings
 */
@AutoValue
abstract class HugeMailSettings internal constructor() {
    abstract val enabled: Boolean?
    abstract val maxFileSize: Long?
    @AutoValue.Builder
    interface HugeMailSettingsBuilder {
        fun enabled(enabled: Boolean?): HugeMailSettingsBuilder
        fun maxFileSize(maxFileSize: Long?): HugeMailSettingsBuilder
        fun build(): HugeMailSettings
    }

    companion object HugeMailSettingsFactory {
        /**
         * Equivalent to builder().enabled(...).maxFileSize(...).build(); null arguments pass
         * through unchanged.
         */
        @JvmStatic
        fun create(enabled: Boolean?, maxFileSize: Long?): HugeMailSettings {
            return builder()
                    .enabled(enabled)
                    .maxFileSize(maxFileSize)
                    .build()
        }
        @JvmStatic
        fun builder(): HugeMailSettingsBuilder {
            return AbstractHugeMailSettings.AbstractHugeMailSettingsBuilder()
        }
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<HugeMailSettings> {
            return AutoValue_HugeMailSettings.GsonTypeAdapter(gson)
        }
    }
}
