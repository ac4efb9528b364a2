/*
 * Bundles two optional flags, a nested AiRequestOptions and a list of feature names into one
 * immutable AutoValue object. Gson converts it with the generated adapter, which gets the nested
 * options' adapter from the same Gson instance.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class AiFeatures {

    abstract val enabled: Boolean?
    abstract val tcsAccepted: Boolean?
    abstract val requestOptions: AiRequestOptions
    abstract val features: ImmutableList<String>

    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder
        fun tcsAccepted(tcsAccepted: Boolean?): Builder
        fun requestOptions(requestOptions: AiRequestOptions): Builder
        fun features(features: ImmutableList<String>): Builder

        fun build(): AiFeatures
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_AiFeatures`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<AiFeatures> = AutoValue_AiFeatures.GsonTypeAdapter(gson)
    }

}
