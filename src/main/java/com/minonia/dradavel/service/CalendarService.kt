/*
 * Declares calendar import and listing calls with their AutoValue parameter objects, which Gson
 * maps to the JSON keys named by @SerializedName through the typeAdapter(gson) adapter. Both calls
 * take a session id; listCalendars answers with a Guava ImmutableList of calendar summaries and
 * importCalendar with an OperationResult.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.CalendarJsonServiceAdapterCalendarSummary
import com.minonia.dradavel.model.DradavelResourceDescriptor
import com.minonia.dradavel.model.WtAttendeeStatus
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface CalendarService {
    /**
     * id, resource and tasklist are required. status is nullable, but its builder setter takes a
     * non-null WtAttendeeStatus, so leaving it unset is the only way to omit it.
     */
    @AutoValue
    abstract class ImportParams {
        @SerializedName("id") abstract fun getId(): String
        @SerializedName("resource") abstract fun getResource(): DradavelResourceDescriptor
        @SerializedName("status") abstract fun getStatus(): WtAttendeeStatus?
        @SerializedName("tasklist") abstract fun getTasklist(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.ImportParams.ImportParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ImportParams> =
                AutoValue_CalendarService_ImportParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun id(id: String): Builder
            fun resource(resource: DradavelResourceDescriptor): Builder
            fun status(status: WtAttendeeStatus): Builder
            fun tasklist(tasklist: String): Builder
            fun build(): ImportParams
        }
    }
    /**
     * Has no properties, so every instance serializes to an empty JSON object and listing takes no
     * filter.
     */
    @AutoValue
    abstract class ListParams {
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.ListParams.ListParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ListParams> =
                AutoValue_CalendarService_ListParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun build(): ListParams
        }
    }
    fun importCalendar(sessionId: String, params: ImportParams): OperationResult

    fun listCalendars(sessionId: String, params: ListParams): ImmutableList<CalendarJsonServiceAdapterCalendarSummary>
}
