/*
 * Immutable calendar record with an id, name, color, sharing URL and four nullable flags, built
 * with builder() and mapped to JSON through typeAdapter().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class Calendar2 {
    abstract val id: String?

    abstract val name: String?

    abstract val color: String?

    abstract val personal: Boolean?

    abstract val primary: Boolean?

    abstract val readOnly: Boolean?

    abstract val sharingUrl: String?

    abstract val visible: Boolean?

    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder

        fun name(name: String?): Builder

        fun color(color: String?): Builder

        // These setters follow a different order from the properties, which is harmless because
        // AutoValue pairs them by name, not by position.
        fun readOnly(readOnly: Boolean?): Builder

        fun primary(primary: Boolean?): Builder

        fun personal(personal: Boolean?): Builder

        fun sharingUrl(sharingUrl: String?): Builder

        fun visible(visible: Boolean?): Builder

        fun build(): Calendar2
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Calendar3.CalendarBuilder()
        }

        /**
         * No extra adapters are involved here, since every property is a String or a Boolean.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Calendar2> {
            return AutoValue_Calendar.GsonTypeAdapter(gson)
        }
    }
}
