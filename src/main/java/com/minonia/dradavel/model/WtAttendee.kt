/*
 * Immutable event attendee: an address and commonName under the same JSON keys WtCalAddress uses,
 * plus a WtAttendeeStatus and a WtAttendeeType. WtEvent holds a list of these under attendees.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class WtAttendee : Serializable {
    @SerializedName("address")
    abstract fun getAddress(): String?

    @SerializedName("commonName")
    abstract fun getCommonName(): String?

    @SerializedName("status")
    abstract fun getStatus(): WtAttendeeStatus?

    @SerializedName("type")
    abstract fun getType(): WtAttendeeType?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun address(address: String?): Builder
        fun commonName(commonName: String?): Builder
        fun status(status: WtAttendeeStatus?): Builder
        fun type(type: WtAttendeeType?): Builder
        /**
         * All four properties are nullable, so build() on an empty builder gives an attendee whose
         * every value is null.
         */
        fun build(): WtAttendee
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_WtAttendee`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<WtAttendee> {
            return AutoValue_WtAttendee.GsonTypeAdapter(gson)
        }
    }
}
