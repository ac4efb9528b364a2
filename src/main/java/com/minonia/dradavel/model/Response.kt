/*
 * Immutable wrapper around a list of File entries under the JSON key files, built with the builder
 * or read through the Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class Response : Serializable {
    /**
     * The list itself may be null, and as an ImmutableList it cannot be changed after build.
     */
    @SerializedName("files")
    abstract fun getFiles(): ImmutableList<File?>?

    @AutoValue.Builder
    interface Builder {
        fun files(files: ImmutableList<File?>?): Builder
        fun build(): Response
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_Response`.Builder()
        }

        /**
         * Named typeAdapter rather than getTypeAdapter, so Java callers use
         * Response.typeAdapter(gson).
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Response> {
            return AutoValue_Response.GsonTypeAdapter(gson)
        }
    }
}
