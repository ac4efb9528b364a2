/*
 * Holds four immutable string lists, for actions, styles, tones and lengths, in one AutoValue
 * object that Gson reads and writes through the generated adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class AiRequestOptions {

    /**
     * None of the four lists is nullable, so build() throws unless every list is set, though an
     * empty list is accepted; ImmutableList keeps them unchanged after build.
     */
    abstract val actions: ImmutableList<String>
    abstract val styles: ImmutableList<String>
    abstract val tones: ImmutableList<String>
    abstract val lengths: ImmutableList<String>

    @AutoValue.Builder
    interface Builder {
        fun actions(actions: ImmutableList<String>): Builder
        fun styles(styles: ImmutableList<String>): Builder
        fun tones(tones: ImmutableList<String>): Builder
        fun lengths(lengths: ImmutableList<String>): Builder

        fun build(): AiRequestOptions
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_AiRequestOptions`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<AiRequestOptions> = AutoValue_AiRequestOptions.GsonTypeAdapter(gson)
    }

}
