/*
 * Holds a calendar event read request, a calendar id and an event id, as an immutable value with a
 * chaining Builder. build() forwards both ids to AutoValue_CalendarEventService_ReadParams, and
 * equals, hashCode and toString use both fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class ReadParamsValue extends CalendarEventService.ReadParams {

    private final String calendarId;

    private final String eventId;

    /**
     * Both ids are Strings, so reversed arguments compile and give a different, unequal value.
     */
    ReadParamsValue(String calendarId, String eventId) {
        this.calendarId = calendarId;
        this.eventId = eventId;
    }

    @SerializedName("calendarId")
    @Override
    public String getCalendarId() {
        return calendarId;
    }

    @SerializedName("eventId")
    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ReadParams and compares both ids through the getters, with null matching
        // only null.
        if (o instanceof CalendarEventService.ReadParams) {
            CalendarEventService.ReadParams that = (CalendarEventService.ReadParams) o;
            return (calendarId == null ? that.getCalendarId() == null : calendarId.equals(that.getCalendarId()))
                    && (eventId == null ? that.getEventId() == null : eventId.equals(that.getEventId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both ids null, h = 1000003 * 1000003 in wrapping int arithmetic, which is
        // -721379959. A non-null id XORs its String hash in after the multiply that comes before
        // it.
        int h = 1;
        h *= 1000003;
        h ^= (calendarId == null) ? 0 : calendarId.hashCode();
        h *= 1000003;
        h ^= (eventId == null) ? 0 : eventId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ReadParams{calendarId=" + calendarId + ", eventId=" + eventId + "}";
    }

    /**
     * Setters store and chain without checks, and an id that is never set reaches build() as null.
     */
    static class Builder implements CalendarEventService.ReadParams.Builder {

        private String calendarId;

        private String eventId;

        @Override
        public CalendarEventService.ReadParams.Builder calendarId(String calendarId) {
            this.calendarId = calendarId;
            return this;
        }

        @Override
        public CalendarEventService.ReadParams.Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public CalendarEventService.ReadParams build() {
            return new AutoValue_CalendarEventService_ReadParams(calendarId, eventId);
        }
    }

}
