/*
 * Describes a set of messages as an immutable AutoValue value: explicit uids, UidRange ranges, a
 * Sort and a uidnext number, each optional. The generated Gson adapter maps them to their
 * @SerializedName keys; nothing here checks that uids and ranges are disjoint or that either one
 * is present.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MessageSelection : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MessageSelection> {
            return AutoValue_MessageSelection.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MessageSelection`.Builder()
        }
    }

    @get:SerializedName("sort")
    abstract val sort: Sort?

    @get:SerializedName("uids")
    abstract val uids: ImmutableList<Long>?

    @get:SerializedName("ranges")
    abstract val ranges: ImmutableList<UidRange>?

    @get:SerializedName("uidnext")
    abstract val uidnext: Long?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun sort(sort: Sort?): Builder
        fun uids(uids: ImmutableList<Long>?): Builder
        fun ranges(ranges: ImmutableList<UidRange>?): Builder
        fun uidnext(uidnext: Long?): Builder
        fun build(): MessageSelection
    }
}
