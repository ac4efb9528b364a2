package app.autoreply

import com.google.auto.value.AutoValue

/**
 * AutoValue value type. build() throws IllegalStateException unless both hour and minute were set,
 * and neither field is range-checked.
 */
@AutoValue
abstract class TimeOfDay {
    companion object {
        fun builder(): TimeOfDayBuilder = AutoValue_TimeOfDay.Builder()
    }

    abstract fun hour(): Int
    abstract fun minute(): Int

    @AutoValue.Builder
    interface TimeOfDayBuilder {
        fun hour(hour: Int): TimeOfDayBuilder
        fun minute(minute: Int): TimeOfDayBuilder
        fun build(): TimeOfDay
    }
}
