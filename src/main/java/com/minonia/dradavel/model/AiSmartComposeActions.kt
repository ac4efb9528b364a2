/*
 * Immutable, Serializable AutoValue object carrying text plus length, tone and style strings. Gson
 * maps each getter to the JSON key in its SerializedName, and toBuilder() lets callers derive a
 * changed copy.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class AiSmartComposeActions : Serializable {

    /**
     * Returns a builder filled with this object's values, so changing one field and calling
     * build() keeps the other three.
     */
    abstract fun toBuilder(): AiSmartComposeActions.Builder

    @get:SerializedName("text")
    abstract val text: String

    @get:SerializedName("length")
    abstract val length: String

    @get:SerializedName("tone")
    abstract val tone: String

    @get:SerializedName("style")
    abstract val style: String

    @AutoValue.Builder
    interface Builder {

        fun text(text: String): Builder

        fun length(length: String): Builder

        fun tone(tone: String): Builder

        fun style(style: String): Builder

        fun build(): AiSmartComposeActions
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_AiSmartComposeActions`.Builder()

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<AiSmartComposeActions> = AutoValue_AiSmartComposeActions.GsonTypeAdapter(gson)
    }
}
