/*
 * Adapts the calendar repository interface to the remote calendar and event services. Every method
 * follows the same steps: assert the thread, read the account's token through the base class,
 * build a service params object with its builder, and translate app entities such as attachments,
 * attendee statuses and recurrence scopes through the shared entity mapper. The write methods
 * return nothing and discard any service result. The two reads run the service response back
 * through the mapper and turn a null conversion into a RepositoryException with no cause.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.CalendarRepository
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.AttendeeStatus
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Calendar2
import com.minonia.messaging.whitelabelmail.entity.Event
import com.minonia.messaging.whitelabelmail.entity.RecurrenceScope
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.CalendarEventService
import com.minonia.dradavel.service.CalendarService
import threading.ThreadGuard

/**
 * Stores nothing locally. Each call asserts a background thread, fetches the account token and
 * wraps DradavelException in RepositoryException, keeping the cause.
 */
class CalendarRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val calendarService: CalendarService,
    private val calendarEventService: CalendarEventService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository),
    CalendarRepository {

    /**
     * Imports the attachment as a calendar resource under the given id and answers it with the
     * given attendee status; the mapper supplies both the resource descriptor and the service's
     * status value.
     */
    override fun createEvent(
        accountId: Long,
        attachment: Attachment,
        id: String,
        status: AttendeeStatus
    ) {
        // Runs before getAuthToken, so a call on the main thread fails the assertion before any
        // account lookup or network request.
        checkThreading()

        try {
            calendarService.importCalendar(
                getAuthToken(accountId),
                CalendarService.ImportParams.builder()
                    .id(id)
                    .resource(dradavelConverter.toResourceDescriptor(attachment))
                    .status(dradavelConverter.toWtAttendeeStatus(status))
                    .build()
            )
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to create event", e)
        }
    }

    override fun updateRsvpByMail(
        accountId: Long,
        calendarId: String,
        eventUid: String,
        status: AttendeeStatus
    ) {
        checkThreading()

        try {
            // Sends the RSVP through the mail-based endpoint; unlike updateRsvp, the event uid
            // goes into the eventId field and no owner details are sent.
            calendarEventService.updateRsvpByMail(
                getAuthToken(accountId),
                CalendarEventService.UpdateRsvpByMailParams.builder()
                    .calendarId(calendarId)
                    .eventId(eventUid)
                    .status(dradavelConverter.toWtAttendeeStatus(status))
                    .build()
            )
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to update RSVP by mail", e)
        }
    }

    override fun getCalendars(accountId: Long): ImmutableList<Calendar2> {
        checkThreading()

        try {
            // The list params set no options, so the builder's defaults decide which calendars
            // come back.
            val list = calendarService.listCalendars(getAuthToken(accountId), CalendarService.ListParams.builder().build())
            // A null from the mapper is thrown as a RepositoryException without a cause; the catch
            // below only converts DradavelException.
            val calendars = dradavelConverter.convertCalendars(list)
                ?: throw RepositoryException("Failed to get calendars")

            return calendars
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to get calendars", e)
        }
    }

    override fun updateRsvp(
        accountId: Long,
        calendarId: String,
        eventUid: String,
        ownerId: String?,
        ownerName: String?,
        ownerEmail: String?,
        status: AttendeeStatus
    ) {
        checkThreading()

        try {
            // Owner id, name and e-mail may each be null and are handed to the builder as they
            // are; ownerEmail lands in the params' email field.
            calendarEventService.updateRsvp(
                getAuthToken(accountId),
                CalendarEventService.UpdateRsvpParams.builder()
                    .calendarId(calendarId)
                    .eventUid(eventUid)
                    .ownerId(ownerId)
                    .ownerName(ownerName)
                    .email(ownerEmail)
                    .status(dradavelConverter.toWtAttendeeStatus(status))
                    .build()
            )
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to update RSVP", e)
        }
    }

    override fun removeEvent(accountId: Long, calendarId: String, event: Event, recurrenceScope: RecurrenceScope) {
        checkThreading()

        try {
            // Precondition: event.uid must be set, because the !! throws NullPointerException
            // before the service call, and that exception is not turned into a
            // RepositoryException.
            calendarEventService.deleteEvent(
                getAuthToken(accountId),
                CalendarEventService.DeleteParams.builder()
                    .calendarId(calendarId)
                    .eventId(event.uid!!)
                    .scope(dradavelConverter.toRecurrenceActionScope(recurrenceScope))
                    .build()
            )
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to remove event", e)
        }
    }

    override fun getEvent(accountId: Long, calendarId: String, eventUid: String): Event {
        checkThreading()

        try {
            val ice =
                calendarEventService.readEvent(
                    getAuthToken(accountId),
                    CalendarEventService.ReadParams.builder()
                        .calendarId(calendarId)
                        .eventId(eventUid)
                        .build()
                )

            // The raw service event is mapped to the app's Event; a null mapping fails the same
            // way as in getCalendars.
            val event = dradavelConverter.convertEvent(ice)
                ?: throw RepositoryException("Failed to get event")

            return event
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to get event", e)
        }
    }

}
