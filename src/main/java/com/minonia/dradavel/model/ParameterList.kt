/*
 * Immutable wrapper around a single nullable flag under the JSON key empty, set with the builder
 * or read through the Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class ParameterList : Serializable {
    /**
     * The Boolean is nullable, so callers must treat null as a separate case from false.
     */
    @SerializedName("empty")
    abstract fun getEmpty(): Boolean?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun empty(empty: Boolean?): Builder
        fun build(): ParameterList
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_ParameterList`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<ParameterList> {
            return AutoValue_ParameterList.GsonTypeAdapter(gson)
        }
    }
}
