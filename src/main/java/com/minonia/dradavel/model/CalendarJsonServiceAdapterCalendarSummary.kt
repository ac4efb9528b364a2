/*
 * Immutable, Serializable AutoValue summary of one calendar: id, name, color, sharing URL and four
 * optional flags. Gson maps each getter to the JSON key in its SerializedName. Callers create
 * instances with builder(), or copy and change one with toBuilder().
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class CalendarJsonServiceAdapterCalendarSummary : Serializable {

    /**
     * Returns a builder preloaded with all eight values, so one changed flag keeps the rest.
     */
    abstract fun toBuilder(): CalendarJsonServiceAdapterCalendarSummary.Builder

    @get:SerializedName("id")
    abstract val id: String

    @get:SerializedName("name")
    abstract val name: String

    @get:SerializedName("color")
    abstract val color: String

    /**
     * visible, personal, readOnly and primary are nullable, so each may be absent, while id, name,
     * color and sharingUrl are required by build().
     */
    @get:SerializedName("visible")
    abstract val visible: Boolean?

    @get:SerializedName("personal")
    abstract val personal: Boolean?

    @get:SerializedName("readOnly")
    abstract val readOnly: Boolean?

    @get:SerializedName("primary")
    abstract val primary: Boolean?

    @get:SerializedName("sharingUrl")
    abstract val sharingUrl: String

    /**
     * Each setter returns the builder so calls can be chained, and build() throws if any of the
     * four string properties was never set.
     */
    @AutoValue.Builder
    interface Builder {

        fun id(id: String): Builder

        fun name(name: String): Builder

        fun color(color: String): Builder

        fun visible(visible: Boolean?): Builder

        fun personal(personal: Boolean?): Builder

        fun readOnly(readOnly: Boolean?): Builder

        fun primary(primary: Boolean?): Builder

        fun sharingUrl(sharingUrl: String): Builder

        fun build(): CalendarJsonServiceAdapterCalendarSummary
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_CalendarJsonServiceAdapterCalendarSummary`.Builder()

        /**
         * Builds the adapter from the given Gson instance, which converts the four Boolean flags
         * and the four strings.
         */
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<CalendarJsonServiceAdapterCalendarSummary> = AutoValue_CalendarJsonServiceAdapterCalendarSummary.GsonTypeAdapter(gson)
    }

}
