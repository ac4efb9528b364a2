/*
 * Immutable day, month and year value that equals another only when all three parts match;
 * instances come from the OutOfOfficeDateValue.OutOfOfficeDateBuilder that newBuilder returns.
 */
package app.autoreply

import com.google.auto.value.AutoValue

@AutoValue
abstract class CalendarDate {

    abstract fun day(): Int

    abstract fun month(): Int

    abstract fun year(): Int

    @AutoValue.Builder
    interface Builder {

        fun year(year: Int): Builder

        fun month(month: Int): Builder

        fun day(day: Int): Builder

        fun build(): CalendarDate
    }

    companion object {

        fun newBuilder(): Builder {
            return OutOfOfficeDateValue.OutOfOfficeDateBuilder()
        }
    }
}
