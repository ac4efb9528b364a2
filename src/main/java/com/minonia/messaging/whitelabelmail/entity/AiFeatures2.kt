/*
 * Describes AI feature settings as one immutable value: an enabled flag, a tcsAccepted flag, a
 * list of feature names and nested AiRequestOptions2 settings, each of them nullable. Instances
 * come from builder() or create(), and typeAdapter() lets Gson read and write them as JSON.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class AiFeatures2 {
    abstract val enabled: Boolean?

    abstract val tcsAccepted: Boolean?

    abstract val features: ImmutableList<String?>?

    abstract val settings: AiRequestOptions2?

    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder

        fun tcsAccepted(tcsAccepted: Boolean?): Builder

        fun features(features: ImmutableList<String?>?): Builder

        fun setSettings(settings: AiRequestOptions2?): Builder

        fun build(): AiFeatures2
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return AiFeaturesValue.AiFeaturesValueBuilder()
        }

        /**
         * Sets all four properties in one call, and a null argument stays null because every
         * property and every builder setter accepts null.
         */
        @JvmStatic
        fun create(
            enabled: Boolean?,
            tcsAccepted: Boolean?,
            features: ImmutableList<String?>?,
            settings: AiRequestOptions2?
        ): AiFeatures2 {
            return builder()
                .enabled(enabled)
                .tcsAccepted(tcsAccepted)
                .features(features)
                .setSettings(settings)
                .build()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<AiFeatures2> {
            return AutoValue_AiFeatures.GsonTypeAdapter(gson)
        }
    }
}
