/*
 * Pairs a source UidRange with a destination UidRange as an immutable AutoValue value, the range
 * counterpart of MessageSelectionResponseUidPair; the generated Gson adapter writes them under
 * "srcUidRange" and "destUidRange" and uses the same Gson for the nested UidRange.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MessageSelectionResponseUidRangePair : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MessageSelectionResponseUidRangePair> {
            return AutoValue_MessageSelectionResponseUidRangePair.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MessageSelectionResponseUidRangePair`.Builder()
        }
    }

    @get:SerializedName("srcUidRange")
    abstract val srcUidRange: UidRange?

    @get:SerializedName("destUidRange")
    abstract val destUidRange: UidRange?

    abstract fun toBuilder(): Builder

    /**
     * Nothing here ties the two ranges together, for example by requiring equal lengths.
     */
    @AutoValue.Builder
    interface Builder {
        fun srcUidRange(srcUidRange: UidRange?): Builder
        fun destUidRange(destUidRange: UidRange?): Builder
        fun build(): MessageSelectionResponseUidRangePair
    }
}
