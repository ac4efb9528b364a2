/*
 * Immutable wrapper around one DradavelErrorData, read from and written to JSON under the key
 * error.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.DradavelErrorData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class UploadError : Serializable {
    @SerializedName("error")
    abstract fun getError(): DradavelErrorData?

    @AutoValue.Builder
    interface Builder {
        fun error(error: DradavelErrorData?): Builder
        // With no toBuilder(), changing an error means building a new value; an unset error builds
        // as null.
        fun build(): UploadError
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_UploadError`.Builder()
        }

        /**
         * The nested DradavelErrorData is handled through the adapter the given gson supplies for
         * it.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<UploadError> {
            return AutoValue_UploadError.GsonTypeAdapter(gson)
        }
    }
}
