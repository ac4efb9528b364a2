/*
 * Immutable pairing of a CalendarDate and a TimeOfDay, both required; toBuilder lets callers
 * replace only the date or only the time, as the view model's setters do.
 */
package app.autoreply

import com.google.auto.value.AutoValue

@AutoValue
abstract class ScheduledDateTime {

    abstract fun date(): CalendarDate

    abstract fun time(): TimeOfDay

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {

        fun time(time: TimeOfDay): Builder

        fun date(date: CalendarDate): Builder

        fun build(): ScheduledDateTime
    }

    companion object {

        fun newBuilder(): Builder {
            return OutOfOfficeDateTimeValue.OutOfOfficeDateTimeBuilder()
        }
    }
}
