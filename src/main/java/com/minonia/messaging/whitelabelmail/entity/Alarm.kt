/*
 * Immutable alarm description holding an AlarmAction, summary and description texts, an address, a
 * point in time given by AlarmRelativeTo plus offsetMinutes, a lastTriggered value and a map of
 * extra properties. It is built through builder() and read or written as JSON by the Gson adapter,
 * and Event holds one as its alarm.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class Alarm {
    abstract val action: AlarmAction?

    abstract val summary: String?

    abstract val description: String?

    abstract val address: String?

    abstract val relativeTo: AlarmRelativeTo?

    abstract val offsetMinutes: Long?

    abstract val lastTriggered: Long?

    abstract val xproperties: ImmutableMap<String, String>?

    @AutoValue.Builder
    interface Builder {
        fun setAction(action: AlarmAction?): Builder

        fun summary(summary: String?): Builder

        fun description(description: String?): Builder

        fun address(address: String?): Builder

        fun setRelativeTo(relativeTo: AlarmRelativeTo?): Builder

        fun offsetMinutes(offsetMinutes: Long?): Builder

        fun lastTriggered(lastTriggered: Long?): Builder

        // Keys and values must be non-null strings, unlike most other properties here; only the
        // map itself may be null.
        fun xproperties(xproperties: ImmutableMap<String, String>?): Builder

        fun build(): Alarm
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return AlarmBase.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Alarm> {
            return AutoValue_Alarm.GsonTypeAdapter(gson)
        }
    }
}
