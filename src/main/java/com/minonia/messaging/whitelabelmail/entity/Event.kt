/*
 * Immutable calendar event, a SmartObject holding text fields, start and end times, an all-day
 * flag, attendees, an organizer, an owner, a recurrence, a single Alarm and extra properties.
 * builder() returns an EventBuilder with type already set to "Event", and callers apply the
 * setters they need and then call build(). typeAdapter() gives Gson its JSON mapping.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class Event : SmartObject() {
    abstract val uid: String?

    abstract val calendarId: String?

    abstract val description: String?

    abstract val summary: String?

    abstract val categories: String?

    abstract val location: String?

    abstract val url: String?

    abstract val attachments: ImmutableList<Attachment?>?

    abstract val component: ComponentClazz?

    abstract val busyStatus: EventBusyStatus?

    abstract val endMillis: Long?

    abstract val startMillis: Long?

    abstract val allDay: Boolean?

    abstract val xproperties: ImmutableMap<String, String>?

    abstract val etag: String?

    abstract val attendees: ImmutableList<Attendee>?

    abstract val recurrence: Recurrence?

    abstract val alarm: Alarm?

    abstract val notificationEmailTimeDiff: Long?

    abstract val notificationMobileTimeDiff: Long?

    abstract val recurrenceOf: String?

    abstract val organizer: CalendarProperty?

    abstract val owner: Address?

    abstract val floating: Boolean?

    @AutoValue.Builder
    interface EventBuilder {
        fun uid(uid: String?): EventBuilder

        fun endMillis(endMillis: Long?): EventBuilder

        fun startMillis(startMillis: Long?): EventBuilder

        fun setOrganizer(organizer: CalendarProperty?): EventBuilder

        fun attachments(attachments: ImmutableList<Attachment?>?): EventBuilder

        fun setRecurrence(recurrence: Recurrence?): EventBuilder

        fun summary(summary: String?): EventBuilder

        fun allDay(allDay: Boolean?): EventBuilder

        fun calendarId(calendarId: String?): EventBuilder

        fun description(description: String?): EventBuilder

        fun categories(categories: String?): EventBuilder

        fun location(location: String?): EventBuilder

        fun setComponent(component: ComponentClazz?): EventBuilder

        // build() sits among the setters, but AutoValue finds it by its return type, so its
        // position in the interface makes no difference.
        fun build(): Event

        fun setOwner(owner: Address?): EventBuilder

        // An event holds at most one Alarm, not a list of them.
        fun setAlarm(alarm: Alarm?): EventBuilder

        fun setBusyStatus(busyStatus: EventBusyStatus?): EventBuilder

        // recurrenceOf is kept as a String, separate from the Recurrence object that setRecurrence
        // sets.
        fun recurrenceOf(recurrenceOf: String?): EventBuilder

        // type is not an Event property; builder() presets it to "Event", and calling this setter
        // again replaces that value.
        fun type(type: String?): EventBuilder

        fun notificationMobileTimeDiff(notificationMobileTimeDiff: Long?): EventBuilder

        fun notificationEmailTimeDiff(notificationEmailTimeDiff: Long?): EventBuilder

        fun attendees(attendees: ImmutableList<Attendee>?): EventBuilder

        // floating and allDay are separate nullable Booleans, so null is a third state distinct
        // from false.
        fun floating(floating: Boolean?): EventBuilder

        fun etag(etag: String?): EventBuilder

        fun url(url: String?): EventBuilder

        // Keys and values of the extra-property map must be non-null, and only the map itself may
        // be null, as in Alarm.
        fun xproperties(xproperties: ImmutableMap<String, String>?): EventBuilder
    }
    companion object {

        @JvmStatic
        fun builder(): EventBuilder {
            return `$AutoValue_Event`.AutoValueEventBuilder().type("Event")
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Event> {
            return AutoValue_Event.GsonTypeAdapter(gson)
        }
    }
}
