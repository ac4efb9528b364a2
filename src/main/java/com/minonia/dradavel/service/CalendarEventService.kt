/*
 * Declares calendar event calls and their AutoValue parameter objects, which Gson maps to JSON
 * under the @SerializedName keys through the typeAdapter(gson) adapter. A caller fills a Builder,
 * calls build() and hands the result with a session id to one of the four methods; readEvent
 * returns a WtEvent and the other three an OperationResult. Events are addressed in two ways: by
 * calendarId with eventId for read, delete and the mail RSVP, and by calendarId with eventUid,
 * owner and email for updateRsvp. Attachment lists are Guava ImmutableList values and cannot be
 * changed through the getters.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.CalendarServiceRecurrenceActionScope
import com.minonia.dradavel.model.DradavelResourceDescriptor
import com.minonia.dradavel.model.WtAttendeeStatus
import com.minonia.dradavel.model.WtEvent
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface CalendarEventService {
    /**
     * Pairs the event with descriptors of the resources to attach. Both are non-null, so an event
     * with nothing to attach carries an empty list rather than null.
     */
    @AutoValue
    abstract class CreateParams {
        @SerializedName("attachments") abstract fun getAttachments(): ImmutableList<DradavelResourceDescriptor>
        @SerializedName("event") abstract fun getEvent(): WtEvent
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.CreateParamsValue2.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<CreateParams> =
                AutoValue_CalendarEventService_CreateParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun attachments(attachments: ImmutableList<DradavelResourceDescriptor>): Builder
            fun event(event: WtEvent): Builder
            fun build(): CreateParams
        }
    }
    /**
     * All three keys are non-null, so deletion needs an explicit scope as well as the calendar and
     * event ids.
     */
    @AutoValue
    abstract class DeleteParams {
        @SerializedName("calendarId") abstract fun getCalendarId(): String
        @SerializedName("eventId") abstract fun getEventId(): String
        @SerializedName("scope") abstract fun getScope(): CalendarServiceRecurrenceActionScope
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.DeleteParamsValue.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DeleteParams> =
                AutoValue_CalendarEventService_DeleteParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun calendarId(calendarId: String): Builder
            fun eventId(eventId: String): Builder
            fun scope(scope: CalendarServiceRecurrenceActionScope): Builder
            fun build(): DeleteParams
        }
    }
    /**
     * Uses the same calendarId and eventId pair as DeleteParams, without a scope; readEvent
     * returns the WtEvent these ids name.
     */
    @AutoValue
    abstract class ReadParams {
        @SerializedName("calendarId") abstract fun getCalendarId(): String
        @SerializedName("eventId") abstract fun getEventId(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.ReadParamsValue.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ReadParams> =
                AutoValue_CalendarEventService_ReadParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun calendarId(calendarId: String): Builder

            fun eventId(eventId: String): Builder
            fun build(): ReadParams
        }
    }
    /**
     * Carries the whole WtEvent together with separate lists of descriptors to add and to remove,
     * so attachment changes travel as deltas rather than as one replacement list. As in
     * DeleteParams, scope is required.
     */
    @AutoValue
    abstract class UpdateParams {
        @SerializedName("addAttachments") abstract fun getAddAttachments(): ImmutableList<DradavelResourceDescriptor>
        @SerializedName("event") abstract fun getEvent(): WtEvent
        @SerializedName("removeAttachments") abstract fun getRemoveAttachments(): ImmutableList<DradavelResourceDescriptor>
        @SerializedName("scope") abstract fun getScope(): CalendarServiceRecurrenceActionScope
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.CalendarEventUpdateParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UpdateParams> =
                AutoValue_CalendarEventService_UpdateParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun event(event: WtEvent): Builder
            fun scope(scope: CalendarServiceRecurrenceActionScope): Builder

            /**
             * These setters are listed in a different order from the getters; AutoValue matches
             * builder setters to properties by name, so the order has no effect.
             */
            fun addAttachments(addAttachments: ImmutableList<DradavelResourceDescriptor>): Builder

            fun removeAttachments(removeAttachments: ImmutableList<DradavelResourceDescriptor>): Builder

            fun build(): UpdateParams
        }
    }
    /**
     * Addresses the event by calendarId and eventId and carries only the new attendee status.
     * UpdateRsvpParams instead names the attendee by email and the event by eventUid and owner.
     */
    @AutoValue
    abstract class UpdateRsvpByMailParams {
        @SerializedName("calendarId") abstract fun getCalendarId(): String
        @SerializedName("eventId") abstract fun getEventId(): String
        @SerializedName("status") abstract fun getStatus(): WtAttendeeStatus
        companion object {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.CalendarRsvpByMailParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UpdateRsvpByMailParams> =
                AutoValue_CalendarEventService_UpdateRsvpByMailParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun calendarId(calendarId: String): Builder
            fun eventId(eventId: String): Builder
            fun status(status: WtAttendeeStatus): Builder
            fun build(): UpdateRsvpByMailParams
        }
    }
    /**
     * All six getters are non-null. The params name the event by eventUid within calendarId and
     * carry the attendee email and the owner's id and name next to the status.
     */
    @AutoValue
    abstract class UpdateRsvpParams {
        @SerializedName("calendarId") abstract fun getCalendarId(): String
        @SerializedName("email") abstract fun getEmail(): String
        @SerializedName("eventUid") abstract fun getEventUid(): String
        @SerializedName("ownerId") abstract fun getOwnerId(): String
        @SerializedName("ownerName") abstract fun getOwnerName(): String
        @SerializedName("status") abstract fun getStatus(): WtAttendeeStatus
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.CalendarRsvpParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UpdateRsvpParams> =
                AutoValue_CalendarEventService_UpdateRsvpParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun calendarId(calendarId: String): Builder
            fun email(email: String?): Builder

            fun eventUid(eventUid: String): Builder
            fun ownerId(ownerId: String?): Builder

            fun ownerName(ownerName: String?): Builder

            fun status(status: WtAttendeeStatus): Builder
            fun build(): UpdateRsvpParams
        }
    }
    fun deleteEvent(sessionId: String, params: DeleteParams): OperationResult

    fun readEvent(sessionId: String, params: ReadParams): WtEvent

    fun updateRsvpByMail(sessionId: String, params: UpdateRsvpByMailParams): OperationResult

    fun updateRsvp(sessionId: String, params: UpdateRsvpParams): OperationResult
}
