/*
 * Reports the result of acting on a message selection as an immutable AutoValue value: an empty
 * flag plus lists that pair source UIDs with destination UIDs, one list for single UIDs and one
 * for UID ranges. The generated Gson adapter handles the nested pair types, and MessageStatistics
 * embeds this value.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MessageSelectionResponse : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MessageSelectionResponse> {
            return AutoValue_MessageSelectionResponse.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MessageSelectionResponse`.Builder()
        }
    }

    /**
     * Set apart from the two lists, so it is not derived from whether they hold any entries.
     */
    @get:SerializedName("empty")
    abstract val empty: Boolean?

    @get:SerializedName("uidPairs")
    abstract val uidPairs: ImmutableList<MessageSelectionResponseUidPair>?

    @get:SerializedName("uidRangePairs")
    abstract val uidRangePairs: ImmutableList<MessageSelectionResponseUidRangePair>?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun empty(empty: Boolean?): Builder
        fun uidPairs(uidPairs: ImmutableList<MessageSelectionResponseUidPair>?): Builder
        fun uidRangePairs(uidRangePairs: ImmutableList<MessageSelectionResponseUidRangePair>?): Builder
        fun build(): MessageSelectionResponse
    }
}
