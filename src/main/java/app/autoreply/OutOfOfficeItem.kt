/*
 * Immutable snapshot of the auto-reply form: on/off state, echo mode, message, default-scheduling
 * flag, and optional start and end times. Edits go through toBuilder and build, which produce a
 * new value that equals another only when every field matches.
 */
package app.autoreply

import com.google.auto.value.AutoValue

@AutoValue
abstract class OutOfOfficeItem {

    abstract val isEnabled: Boolean

    abstract val isEchoMode: Boolean

    abstract fun message2(): String?

    abstract val isDefaultScheduling: Boolean

    abstract fun start(): ScheduledDateTime?

    abstract fun end(): ScheduledDateTime?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {

        fun enabled(enabled: Boolean): Builder

        fun echo(echo: Boolean): Builder

        fun message(message: String?): Builder

        fun defaultScheduling(boolean: Boolean): Builder

        fun start(start: ScheduledDateTime?): Builder

        fun end(end: ScheduledDateTime?): Builder

        fun build(): OutOfOfficeItem
    }

    companion object {

        fun newBuilder(): Builder {
            // Only enabled and echo are preset to false here; callers set the other fields.
            return OutOfOfficeUIItemValue.OutOfOfficeUIItemBuilder().enabled(false).echo(false)
        }
    }
}
