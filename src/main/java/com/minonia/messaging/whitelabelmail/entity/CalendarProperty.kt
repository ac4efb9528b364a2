/*
 * Immutable value type for a named calendar property holding a string value, a ParameterList2 and
 * a nullable flag. It is assembled through its builder interface and read from or written to JSON
 * through a Gson type adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class CalendarProperty internal constructor() {
    abstract val parameters: ParameterList2

    abstract val calendarProperty: Boolean?

    abstract val name: String

    abstract val value: String

    @AutoValue.Builder
    interface CalendarPropertyBuilder {
        fun parameters(parameters: ParameterList2): CalendarPropertyBuilder
        fun calendarProperty(calendarProperty: Boolean?): CalendarPropertyBuilder
        fun name(name: String): CalendarPropertyBuilder
        fun value(value: String): CalendarPropertyBuilder
        fun build(): CalendarProperty
    }

    companion object {
        /**
         * Each call returns a fresh AbstractMethod.AbstractMethodBuilder; parameters, name and
         * value are non-null types, so set them before build().
         */
        @JvmStatic
        fun builder(): CalendarPropertyBuilder = AbstractMethod.AbstractMethodBuilder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<CalendarProperty> = AutoValue_Method.GsonTypeAdapter(gson)
    }
}
