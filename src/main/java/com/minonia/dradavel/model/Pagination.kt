/*
 * Immutable offset and size pair describing one page of a listing, built with the builder or read
 * from JSON through the Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class Pagination : Serializable {
    /**
     * Both values are nullable Longs, and nothing here checks that offset or size is non-negative,
     * so callers must handle null and the range themselves.
     */
    @SerializedName("offset")
    abstract fun getOffset(): Long?

    @SerializedName("size")
    abstract fun getSize(): Long?

    abstract fun toBuilder(): Builder
    @AutoValue.Builder
    interface Builder {
        fun offset(offset: Long?): Builder
        fun size(size: Long?): Builder
        fun build(): Pagination
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_Pagination`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<Pagination> {
            return AutoValue_Pagination.GsonTypeAdapter(gson)
        }
    }
}
