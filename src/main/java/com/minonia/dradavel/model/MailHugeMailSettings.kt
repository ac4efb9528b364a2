/*
 * Holds an enabled flag and a maxFileSize limit as an immutable AutoValue value, and both
 * properties may be null.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class MailHugeMailSettings {
    abstract val enabled: Boolean?
    abstract val maxFileSize: Long?

    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder
        fun maxFileSize(maxFileSize: Long?): Builder
        fun build(): MailHugeMailSettings
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailHugeMailSettings`.Builder()
        /**
         * This factory is named typeAdapter, unlike the getTypeAdapter factories of the other
         * models, so callers must use this name.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<MailHugeMailSettings> = AutoValue_MailHugeMailSettings.GsonTypeAdapter(gson)
    }
}
