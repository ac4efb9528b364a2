/*
 * An immutable AutoValue value holding a phishing check's result text and URL, both nullable. It
 * is built through a builder and read or written by Gson through its type adapter.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class PhishingResult {

    abstract fun result(): String?

    abstract fun url(): String?

    @AutoValue.Builder
    interface Builder {
        fun result(result: String?): Builder
        fun url(url: String?): Builder
        fun build(): PhishingResult
    }

    companion object FACTORY {
        @JvmStatic
        fun builder(): Builder {
            return AbstractPhishingResult.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<PhishingResult> {
            // Registering this adapter with Gson lets the two fields be serialized and parsed.
            return AutoValue_PhishingResult.GsonTypeAdapter(gson)
        }
    }
}
