/*
 * Immutable recurrence rule: a required frequency, optional until, count, interval and setPos
 * values, and lists of month days and weekdays. It is built through its builder and mapped to and
 * from JSON by a Gson type adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class Recurrence internal constructor() {
    abstract val frequency: RecurrenceFrequency

    /**
     * until and count are independent nullable fields; nothing in this class stops both being set
     * or both being null.
     */
    abstract val until: Long?

    abstract val count: Long?

    abstract val interval: Long?

    abstract val monthDayList: ImmutableList<Long>

    abstract val dayList: ImmutableList<RecurrenceDay>

    abstract val setPos: Long?

    @AutoValue.Builder
    interface RecurrenceBuilder {
        fun frequency(frequency: RecurrenceFrequency): RecurrenceBuilder
        fun until(until: Long?): RecurrenceBuilder
        fun count(count: Long?): RecurrenceBuilder
        fun interval(interval: Long?): RecurrenceBuilder
        fun monthDayList(monthDayList: ImmutableList<Long>): RecurrenceBuilder
        fun dayList(dayList: ImmutableList<RecurrenceDay>): RecurrenceBuilder
        fun setPos(setPos: Long?): RecurrenceBuilder
        fun build(): Recurrence
    }

    companion object {
        @JvmStatic
        fun builder(): RecurrenceBuilder = AbstractRecurrence.AbstractRecurrenceBuilder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Recurrence> = AutoValue_Recurrence.GsonTypeAdapter(gson)
    }
}
