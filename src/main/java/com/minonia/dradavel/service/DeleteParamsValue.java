/*
 * Holds a calendar event deletion request (a calendar id, an event id and a
 * CalendarServiceRecurrenceActionScope) as an immutable value with get-style accessors and a
 * nested Builder. build() forwards the three values in constructor order to
 * AutoValue_CalendarEventService_DeleteParams. equals, hashCode and toString read the same three
 * fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.CalendarServiceRecurrenceActionScope;

abstract class DeleteParamsValue extends CalendarEventService.DeleteParams {

    private final String calendarId;

    private final String eventId;

    /**
     * May be null. A null scope equals only another null scope and adds 0 to the hash.
     */
    private final CalendarServiceRecurrenceActionScope scope;

    /**
     * calendarId and eventId are both Strings, so passing them in reverse order compiles. It
     * yields a different value that is not equal to the intended one.
     */
    DeleteParamsValue(String calendarId, String eventId, CalendarServiceRecurrenceActionScope scope) {
        this.calendarId = calendarId;
        this.eventId = eventId;
        this.scope = scope;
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

    @SerializedName("scope")
    @Override
    public CalendarServiceRecurrenceActionScope getScope() {
        return scope;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DeleteParams and compares calendar id, event id and scope in turn through
        // the getters, with null matching only null.
        if (o instanceof CalendarEventService.DeleteParams) {
            CalendarEventService.DeleteParams that = (CalendarEventService.DeleteParams) o;
            return (calendarId == null ? that.getCalendarId() == null : calendarId.equals(that.getCalendarId()))
                    && (eventId == null ? that.getEventId() == null : eventId.equals(that.getEventId()))
                    && (scope == null ? that.getScope() == null : scope.equals(that.getScope()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For calendarId "a" (String hash 97) with the other fields null, h = 1000003 ^ 97 after
        // the first field. It is then multiplied by 1000003 twice more, with wrap-around, and
        // XORed with 0 each time.
        int h = 1;
        h *= 1000003;
        h ^= (calendarId == null) ? 0 : calendarId.hashCode();
        h *= 1000003;
        h ^= (eventId == null) ? 0 : eventId.hashCode();
        h *= 1000003;
        h ^= (scope == null) ? 0 : scope.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "DeleteParams{calendarId=" + calendarId + ", eventId=" + eventId + ", scope=" + scope + "}";
    }

    /**
     * Setters store and chain without checks; a scope that is never set stays null.
     */
    static class Builder implements CalendarEventService.DeleteParams.Builder {

        private String calendarId;

        private String eventId;

        private CalendarServiceRecurrenceActionScope scope;

        @Override
        public CalendarEventService.DeleteParams.Builder calendarId(String calendarId) {
            this.calendarId = calendarId;
            return this;
        }

        @Override
        public CalendarEventService.DeleteParams.Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public CalendarEventService.DeleteParams.Builder scope(CalendarServiceRecurrenceActionScope scope) {
            this.scope = scope;
            return this;
        }

        @Override
        public CalendarEventService.DeleteParams build() {
            // The order is calendarId, then eventId, then scope, matching the outer constructor.
            // The two leading Strings would compile even if swapped.
            return new AutoValue_CalendarEventService_DeleteParams(calendarId, eventId, scope);
        }
    }

}
