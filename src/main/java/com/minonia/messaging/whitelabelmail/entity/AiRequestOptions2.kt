/*
 * Immutable group of four optional string lists, named actions, lengths, styles and tones, built
 * with builder() and converted to and from JSON by the adapter that typeAdapter() returns. There
 * is no create() shortcut, so callers set each list on the builder and then call build().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class AiRequestOptions2 {
    abstract val actions: ImmutableList<String?>?

    abstract val lengths: ImmutableList<String?>?

    abstract val styles: ImmutableList<String?>?

    abstract val tones: ImmutableList<String?>?

    @AutoValue.Builder
    interface Builder {
        fun actions(actions: ImmutableList<String?>?): Builder

        fun lengths(lengths: ImmutableList<String?>?): Builder

        fun styles(styles: ImmutableList<String?>?): Builder

        fun tones(tones: ImmutableList<String?>?): Builder

        fun build(): AiRequestOptions2
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return AiRequestOptionsValue.AiRequestOptionsValueBuilder()
        }

        /**
         * The Gson instance is passed to the adapter, which can use it for the nested list types.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<AiRequestOptions2> {
            return AutoValue_AiRequestOptions.GsonTypeAdapter(gson)
        }
    }
}
