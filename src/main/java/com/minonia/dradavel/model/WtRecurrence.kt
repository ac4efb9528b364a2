/*
 * Immutable recurrence rule for WtEvent, built from a frequency, numeric limits, day and month-day
 * lists and a setPos value, each mapped to JSON under the key on its getter; toBuilder() copies
 * all seven values into a new builder for edits.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class WtRecurrence : Serializable {
    @SerializedName("frequency")
    abstract fun getFrequency(): WtRecurrenceFrequency?

    @SerializedName("interval")
    abstract fun getInterval(): Long?

    @SerializedName("until")
    abstract fun getUntil(): Long?

    @SerializedName("count")
    abstract fun getCount(): Long?

    @SerializedName("dayList")
    abstract fun getDayList(): ImmutableList<WtRecurrenceDay>?

    @SerializedName("monthDayList")
    abstract fun getMonthDayList(): ImmutableList<Long>?

    @SerializedName("setPos")
    abstract fun getSetPos(): Long?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun frequency(frequency: WtRecurrenceFrequency?): Builder
        fun interval(interval: Long?): Builder
        /**
         * until and count are stored side by side; build() accepts both, either or neither, with
         * no check between them.
         */
        fun until(until: Long?): Builder
        fun count(count: Long?): Builder
        /**
         * This setter takes a non-null list from Kotlin while monthDayList accepts null, so a
         * Kotlin caller can only empty the days with an empty ImmutableList or leave them unset.
         */
        fun dayList(dayList: ImmutableList<WtRecurrenceDay>): Builder
        fun monthDayList(monthDayList: ImmutableList<Long>?): Builder
        fun setPos(setPos: Long?): Builder
        fun build(): WtRecurrence
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_WtRecurrence`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<WtRecurrence> {
            return AutoValue_WtRecurrence.GsonTypeAdapter(gson)
        }
    }
}
