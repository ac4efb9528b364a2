/*
 * Holds an immutable hour and minute for a scheduled time, built through a Builder whose
 * implementation is OutOfOfficeTimeValue.OutOfOfficeTimeBuilder.
 */
package app.autoreply

import com.google.auto.value.AutoValue

@AutoValue
abstract class TimeOfDay {
    companion object {
        fun newBuilder(): Builder = OutOfOfficeTimeValue.OutOfOfficeTimeBuilder()
    }

    abstract fun hour(): Int
    abstract fun minute(): Int

    @AutoValue.Builder
    interface Builder {
        fun hour(hour: Int): Builder
        fun minute(minute: Int): Builder
        fun build(): TimeOfDay
    }
}
