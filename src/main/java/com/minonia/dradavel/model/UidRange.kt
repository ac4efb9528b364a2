/*
 * Immutable range bounds, first and last, each with its own inclusive flag, made through builder()
 * or toBuilder() and read or written as JSON under the four keys named on the getters.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class UidRange : Serializable {
    @SerializedName("first")
    abstract fun getFirst(): Long?

    @SerializedName("firstInclusive")
    abstract fun getFirstInclusive(): Boolean?

    @SerializedName("last")
    abstract fun getLast(): Long?

    @SerializedName("lastInclusive")
    abstract fun getLastInclusive(): Boolean?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun first(first: Long?): Builder
        fun firstInclusive(firstInclusive: Boolean?): Builder
        fun last(last: Long?): Builder
        fun lastInclusive(lastInclusive: Boolean?): Builder
        /**
         * Every property is nullable, so build() succeeds even on an empty builder, and no order
         * between first and last is checked.
         */
        fun build(): UidRange
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_UidRange`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<UidRange> {
            return AutoValue_UidRange.GsonTypeAdapter(gson)
        }
    }
}
