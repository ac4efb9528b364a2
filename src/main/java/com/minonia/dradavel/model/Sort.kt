/*
 * Immutable sort instruction naming a field and a SortDirection, built with the builder or read
 * from JSON through the Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class Sort : Serializable {
    /**
     * Both values may be null, and field is a plain string, so nothing here checks that it names a
     * real sortable field.
     */
    @SerializedName("direction")
    abstract fun getDirection(): SortDirection?

    @SerializedName("field")
    abstract fun getField(): String?

    abstract fun toBuilder(): Builder
    @AutoValue.Builder
    interface Builder {
        fun direction(direction: SortDirection?): Builder
        fun field(field: String?): Builder
        fun build(): Sort
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_Sort`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<Sort> {
            return AutoValue_Sort.GsonTypeAdapter(gson)
        }
    }
}
