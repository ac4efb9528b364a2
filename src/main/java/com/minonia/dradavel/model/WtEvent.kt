/*
 * Immutable calendar event that gathers the other calendar models: a WtRecurrence rule, one
 * WtAlarm, a WtCalAddress organizer, a list of WtAttendee entries and a list of resource
 * descriptors as attachments, next to its own identifiers, times, flags and text. Its Gson adapter
 * walks this tree, handing each nested value to the adapter the given Gson supplies for that type.
 * Edits go through toBuilder(), which copies every value into a fresh builder and leaves the
 * original event untouched.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class WtEvent : WtComponent(), Serializable {
    @SerializedName("calendarId")
    abstract fun getCalendarId(): String?

    @SerializedName("etag")
    abstract fun getEtag(): String?

    @SerializedName("categories")
    abstract fun getCategories(): String?

    @SerializedName("method")
    abstract fun getMethod(): Method?

    @SerializedName("uid")
    abstract fun getUid(): String?

    @SerializedName("recurrenceOf")
    abstract fun getRecurrenceOf(): String?

    @SerializedName("recurrence")
    abstract fun getRecurrence(): WtRecurrence?

    @SerializedName("clazz")
    abstract fun getClazz(): WtComponentClazz?

    @SerializedName("startMillis")
    abstract fun getStartMillis(): Long?

    @SerializedName("endMillis")
    abstract fun getEndMillis(): Long?

    @SerializedName("allDay")
    abstract fun getAllDay(): Boolean?

    @SerializedName("floating")
    abstract fun getFloating(): Boolean?

    @SerializedName("url")
    abstract fun getUrl(): String?

    @SerializedName("location")
    abstract fun getLocation(): String?

    @SerializedName("summary")
    abstract fun getSummary(): String?

    @SerializedName("description")
    abstract fun getDescription(): String?

    @SerializedName("busyStatus")
    abstract fun getBusyStatus(): WtEventBusyStatus?

    @SerializedName("attachments")
    abstract fun getAttachments(): ImmutableList<DradavelResourceDescriptor>?

    @SerializedName("xproperties")
    abstract fun getXproperties(): ImmutableMap<String, String>?

    @SerializedName("alarm")
    abstract fun getAlarm(): WtAlarm?

    @SerializedName("notificationEmailTimeDiff")
    abstract fun getNotificationEmailTimeDiff(): Long?

    @SerializedName("notificationMobileTimeDiff")
    abstract fun getNotificationMobileTimeDiff(): Long?

    @SerializedName("organizer")
    abstract fun getOrganizer(): WtCalAddress?

    @SerializedName("attendees")
    abstract fun getAttendees(): ImmutableList<WtAttendee>?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        /**
         * AutoValue matches every builder setter to a property by name, so type pairs with a type
         * property that WtEvent inherits, since none is declared in this class.
         */
        @SerializedName("@type")
        fun type(type: String?): Builder
        fun calendarId(calendarId: String?): Builder
        fun etag(etag: String?): Builder
        fun categories(categories: String?): Builder
        fun method(method: Method?): Builder
        fun uid(uid: String?): Builder
        fun recurrenceOf(recurrenceOf: String?): Builder
        fun recurrence(recurrence: WtRecurrence?): Builder
        fun clazz(clazz: WtComponentClazz?): Builder
        /**
         * startMillis and endMillis are set independently; nothing here checks that the end comes
         * after the start.
         */
        fun startMillis(startMillis: Long?): Builder
        fun endMillis(endMillis: Long?): Builder
        fun allDay(allDay: Boolean?): Builder
        fun floating(floating: Boolean?): Builder
        fun url(url: String?): Builder
        fun location(location: String?): Builder
        fun summary(summary: String?): Builder
        fun description(description: String?): Builder
        fun busyStatus(busyStatus: WtEventBusyStatus?): Builder
        fun attachments(attachments: ImmutableList<DradavelResourceDescriptor>?): Builder
        /**
         * Extra string properties travel in an immutable map, the same shape WtAlarm uses for its
         * own xproperties.
         */
        fun xproperties(xproperties: ImmutableMap<String, String>?): Builder
        fun alarm(alarm: WtAlarm?): Builder
        fun notificationEmailTimeDiff(notificationEmailTimeDiff: Long?): Builder
        fun notificationMobileTimeDiff(notificationMobileTimeDiff: Long?): Builder
        fun organizer(organizer: WtCalAddress?): Builder
        fun attendees(attendees: ImmutableList<WtAttendee>?): Builder
        /**
         * All 24 properties declared in this class are nullable, so leaving any of them unset does
         * not make build() fail.
         */
        fun build(): WtEvent
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_WtEvent`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<WtEvent> {
            return AutoValue_WtEvent.GsonTypeAdapter(gson)
        }
    }
}
