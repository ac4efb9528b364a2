/*
 * Declares calendar operations keyed by a local account id and, for event calls, a calendar id
 * string and an event uid. createEvent takes the mail attachment and an attendee status.
 * updateRsvp differs from updateRsvpByMail by also carrying a nullable owner id, name and email.
 */
package app.repository

import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.AttendeeStatus
import com.minonia.messaging.whitelabelmail.entity.Calendar2
import com.minonia.messaging.whitelabelmail.entity.Event
import com.minonia.messaging.whitelabelmail.entity.RecurrenceScope

/** The account's calendars and events on the server: invitations imported from mail, RSVPs, reads and deletes. */
interface CalendarRepository {
    fun createEvent(accountId: Long, attachment: Attachment, id: String, status: AttendeeStatus)
    fun updateRsvpByMail(accountId: Long, calendarId: String, eventUid: String, status: AttendeeStatus)
    fun getCalendars(accountId: Long): ImmutableList<Calendar2>
    fun updateRsvp(accountId: Long, calendarId: String, eventUid: String, ownerId: String?, ownerName: String?,
                   ownerEmail: String?, status: AttendeeStatus)
    /**
     * Takes the whole Event rather than its uid, together with a RecurrenceScope.
     */
    fun removeEvent(accountId: Long, calendarId: String, event: Event, recurrenceScope: RecurrenceScope)
    fun getEvent(accountId: Long, calendarId: String, eventUid: String): Event
}
