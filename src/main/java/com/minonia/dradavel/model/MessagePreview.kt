/*
 * Wraps a single body string under the "body" JSON key as an immutable AutoValue value, built with
 * builder() or copied with toBuilder(), and read or written by its generated Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MessagePreview : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MessagePreview> {
            return AutoValue_MessagePreview.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MessagePreview`.Builder()
        }
    }

    /**
     * Null both when the key is missing from the JSON and when the builder never set it.
     */
    @get:SerializedName("body")
    abstract val body: String?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun body(body: String?): Builder
        fun build(): MessagePreview
    }
}
