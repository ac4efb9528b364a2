/*
 * Holds one attendee as an immutable AutoValue value: a display name, an optional address, and a
 * type and status from their own enums. Values are made with newBuilder and converted to and from
 * JSON by Gson through the generated adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Encapsulates information related to an attendee.
 */
@AutoValue
abstract class Attendee {
    abstract val commonName: String

    abstract val address: String?

    abstract val type: AttendeeType

    abstract val status: AttendeeStatus

    /**
     * Builder for [Attendee].
     */
    @AutoValue.Builder
    interface AttendeeBuilder {
        fun commonName(name: String): AttendeeBuilder
        fun address(address: String?): AttendeeBuilder
        fun setType(type: AttendeeType): AttendeeBuilder
        fun setStatus(status: AttendeeStatus): AttendeeBuilder
        fun build(): Attendee
    }

    companion object {
        @JvmStatic
        fun newBuilder(): AttendeeBuilder {
            // Sets no defaults and there is no create helper. A caller must set commonName, type
            // and status; only address may stay null.
            return AbstractAttendee.AbstractAttendeeBuilder()
        }

        /**
         * Register this with Gson so attendees are read and written through the generated adapter.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Attendee> {
            return AutoValue_Attendee.GsonTypeAdapter(gson)
        }
    }
}
