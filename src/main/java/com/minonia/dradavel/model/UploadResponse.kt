/*
 * Immutable upload reply holding a Response and a success flag, read from and written to JSON
 * under the keys response and success.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class UploadResponse : Serializable {
    @SerializedName("response")
    abstract fun getResponse(): Response?

    @SerializedName("success")
    abstract fun getSuccess(): Boolean?

    @AutoValue.Builder
    interface Builder {
        // Kotlin callers must pass a non-null Response, while success may be null; an unset
        // response still builds as null since its getter is nullable.
        fun response(response: Response): Builder
        fun success(success: Boolean?): Builder
        fun build(): UploadResponse
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_UploadResponse`.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<UploadResponse> {
            return AutoValue_UploadResponse.GsonTypeAdapter(gson)
        }
    }
}
