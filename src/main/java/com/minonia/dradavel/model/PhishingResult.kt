/*
 * Immutable pairing of a url with a result string, exchanged as JSON through the Gson adapter or
 * built with the builder.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class PhishingResult : Serializable {
    /**
     * result is a free-form string rather than an enum, so whatever text the JSON carries is kept
     * as-is, and either field may be null.
     */
    @SerializedName("result")
    abstract fun getResult(): String?

    @SerializedName("url")
    abstract fun getUrl(): String?

    abstract fun toBuilder(): Builder?

    @AutoValue.Builder
    interface Builder {
        fun result(result: String?): Builder
        fun url(url: String?): Builder
        fun build(): PhishingResult
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_PhishingResult`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<PhishingResult> {
            return AutoValue_PhishingResult.GsonTypeAdapter(gson)
        }
    }
}
