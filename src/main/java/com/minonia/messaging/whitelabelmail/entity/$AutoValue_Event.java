/*
 * Holds a calendar event as an immutable value: 25 final fields, set once by the constructor and
 * read back through the overridden Event getters. The nested builder collects values with chained
 * setters, and build() passes them in one fixed order to the AutoValue_Event constructor. Only the
 * type is required: the builder's type setter, build() and the constructor all reject a missing
 * type, and every other field may stay null. equals and hashCode cover all 25 fields. Three
 * pairings are easy to misread: the field method is read by getOrganizer, organizer by getOwner,
 * and clazz by getComponent.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so instances come only from subclasses; equals accepts any Event and compares it
 * through the getters.
 */
abstract class $AutoValue_Event extends Event {
    /**
     * The only field guaranteed non-null, so equals and hashCode use it without null checks.
     */
    private final String type;
    private final String summary;
    private final String recurrenceOf;
    /**
     * Boxed Long, so null can mean "not set" and is distinct from 0.
     */
    private final Long startMillis;
    /**
     * Guava immutable types, so the list and map contents cannot change while this object holds
     * them.
     */
    private final ImmutableList<Attachment> attachments;
    private final EventBusyStatus busyStatus;
    /**
     * Holds a CalendarProperty and is returned by getOrganizer, not by a getter named after it.
     */
    private final CalendarProperty method;
    private final ImmutableList<Attendee> attendees;
    private final String description;
    private final ImmutableMap<String, String> xproperties;
    private final String url;
    private final Long endMillis;
    private final Recurrence recurrence;
    private final String uid;
    /**
     * Boxed Boolean: null, TRUE and FALSE are three distinct states in equals and hashCode.
     */
    private final Boolean allDay;
    private final String calendarId;
    /**
     * Holds an Address and is returned by getOwner; setOwner fills it in the builder.
     */
    private final Address organizer;
    private final Boolean floating;
    private final Long notificationEmailTimeDiff;
    private final Alarm alarm;
    private final Long notificationMobileTimeDiff;
    private final String etag;
    private final String location;
    private final String categories;
    /**
     * Returned by getComponent and set by setComponent.
     */
    private final ComponentClazz clazz;

    /**
     * Stores each argument reference as given, in parameter order; a caller that swaps two
     * same-typed arguments (for example summary and description) gets no error.
     */
    $AutoValue_Event(
        String type,
        String summary,
        String recurrenceOf,
        Long startMillis,
        ImmutableList<Attachment> attachments,
        EventBusyStatus busyStatus,
        CalendarProperty method,
        ImmutableList<Attendee> attendees,
        String description,
        ImmutableMap<String, String> xproperties,
        String url,
        Long endMillis,
        Recurrence recurrence,
        String uid,
        Boolean allDay,
        String calendarId,
        Address organizer,
        Boolean floating,
        Long notificationEmailTimeDiff,
        Alarm alarm,
        Long notificationMobileTimeDiff,
        String etag,
        String location,
        String categories,
        ComponentClazz clazz) {
        // Enforces the single required property at construction time, independent of the builder's
        // own check.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.summary = summary;
        this.recurrenceOf = recurrenceOf;
        this.startMillis = startMillis;
        this.attachments = attachments;
        this.busyStatus = busyStatus;
        this.method = method;
        this.attendees = attendees;
        this.description = description;
        this.xproperties = xproperties;
        this.url = url;
        this.endMillis = endMillis;
        this.recurrence = recurrence;
        this.uid = uid;
        this.allDay = allDay;
        this.calendarId = calendarId;
        this.organizer = organizer;
        this.floating = floating;
        this.notificationEmailTimeDiff = notificationEmailTimeDiff;
        this.alarm = alarm;
        this.notificationMobileTimeDiff = notificationMobileTimeDiff;
        this.etag = etag;
        this.location = location;
        this.categories = categories;
        this.clazz = clazz;
    }

    /**
     * Returns the required type; it is never null for a constructed instance.
     */
    @SerializedName("@type")
    @Override
    public String getTypeName() {
        return type;
    }

    /**
     * See {@link Event#getSummary()}
     */
    @Override
    public String getSummary() {
        return summary;
    }

    /**
     * See {@link Event#getRecurrenceOf()}
     */
    @Override
    public String getRecurrenceOf() {
        return recurrenceOf;
    }

    /**
     * See {@link Event#getStartMillis()}
     */
    @Override
    public Long getStartMillis() {
        return startMillis;
    }

    @Override
    public ImmutableList<Attachment> getAttachments() {
        return attachments;
    }

    @Override
    public EventBusyStatus getBusyStatus() {
        return busyStatus;
    }

    /**
     * Returns the CalendarProperty kept in the method field, which the builder fills through
     * setOrganizer.
     */
    @Override
    public CalendarProperty getOrganizer() {
        return method;
    }

    /**
     * See {@link Event#getAttendees()}
     */
    @Override
    public ImmutableList<Attendee> getAttendees() {
        return attendees;
    }

    /**
     * See {@link Event#getDescription()}
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * See {@link Event#getXproperties()}
     */
    @Override
    public ImmutableMap<String, String> getXproperties() {
        return xproperties;
    }

    /**
     * See {@link Event#getUrl()}
     */
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * See {@link Event#getEndMillis()}
     */
    @Override
    public Long getEndMillis() {
        return endMillis;
    }


    /**
     * See {@link Event#getRecurrence()}
     */
    @Override
    public Recurrence getRecurrence() {
        return recurrence;
    }

    /**
     * See {@link Event#getUid()}
     */
    @Override
    public String getUid() {
        return uid;
    }

    /**
     * See {@link Event#getAllDay()}
     */
    @Override
    public Boolean getAllDay() {
        return allDay;
    }

    /**
     * See {@link Event#getCalendarId()}
     */
    @Override
    public String getCalendarId() {
        return calendarId;
    }

    /**
     * See {@link Event#getOwner()}
     */
    @Override
    public Address getOwner() {
        // Returns the Address kept in the organizer field, which the builder fills through
        // setOwner.
        return organizer;
    }

    /**
     * See {@link Event#getFloating()}
     */
    @Override
    public Boolean getFloating() {
        return floating;
    }

    @Override
    public Long getNotificationEmailTimeDiff() {
        // Raw stored Long, which may be null; no unit conversion is applied here.
        return notificationEmailTimeDiff;
    }

    /**
     * See {@link Event#getAlarm()}
     */
    @Override
    public Alarm getAlarm() {
        return alarm;
    }

    /**
     * See {@link Event#getNotificationMobileTimeDiff()}
     */
    @Override
    public Long getNotificationMobileTimeDiff() {
        return notificationMobileTimeDiff;
    }

    /**
     * See {@link Event#getEtag()}
     */
    @Override
    public String getEtag() {
        return etag;
    }

    /**
     * See {@link Event#getLocation()}
     */
    @Override
    public String getLocation() {
        return location;
    }

    /**
     * See {@link Event#getCategories()}
     */
    @Override
    public String getCategories() {
        return categories;
    }

    /**
     * See {@link Event#getComponent()}
     */
    @Override
    public ComponentClazz getComponent() {
        // Returns the value kept in clazz, which the builder fills through setComponent.
        return clazz;
    }

    /**
     * Lists all fields in constructor order, labelled with the field names ("method", "organizer",
     * "clazz") rather than the getter names; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "Event{"
            + "type=" + type + ", "
            + "summary=" + summary + ", "
            + "recurrenceOf=" + recurrenceOf + ", "
            + "startMillis=" + startMillis + ", "
            + "attachments=" + attachments + ", "
            + "busyStatus=" + busyStatus + ", "
            + "method=" + method + ", "
            + "attendees=" + attendees + ", "
            + "description=" + description + ", "
            + "xproperties=" + xproperties + ", "
            + "url=" + url + ", "
            + "endMillis=" + endMillis + ", "
            + "recurrence=" + recurrence + ", "
            + "uid=" + uid + ", "
            + "allDay=" + allDay + ", "
            + "calendarId=" + calendarId + ", "
            + "organizer=" + organizer + ", "
            + "floating=" + floating + ", "
            + "notificationEmailTimeDiff=" + notificationEmailTimeDiff + ", "
            + "alarm=" + alarm + ", "
            + "notificationMobileTimeDiff=" + notificationMobileTimeDiff + ", "
            + "etag=" + etag + ", "
            + "location=" + location + ", "
            + "categories=" + categories + ", "
            + "clazz=" + clazz
            + "}";
    }

    /**
     * Two events are equal when the types match and each remaining field pair is both null or
     * equal by equals, with fields read from the other object through its getters.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference: skips the 25 field comparisons.
        if (o == this) {
            return true;
        }
        // instanceof is also false for null, so equals(null) falls through to false.
        if (o instanceof Event) {
            Event that = (Event) o;
            // type needs no null guard because the constructor rejects null; the getters pair
            // method with getOrganizer and organizer with getOwner.
            return this.type.equals(that.getTypeName())
                && (this.summary == null ? that.getSummary() == null : this.summary.equals(that.getSummary()))
                && (this.recurrenceOf == null ? that.getRecurrenceOf() == null : this.recurrenceOf.equals(that.getRecurrenceOf()))
                && (this.startMillis == null ? that.getStartMillis() == null : this.startMillis.equals(that.getStartMillis()))
                && (this.attachments == null ? that.getAttachments() == null : this.attachments.equals(that.getAttachments()))
                && (this.busyStatus == null ? that.getBusyStatus() == null : this.busyStatus.equals(that.getBusyStatus()))
                && (this.method == null ? that.getOrganizer() == null : this.method.equals(that.getOrganizer()))
                && (this.attendees == null ? that.getAttendees() == null : this.attendees.equals(that.getAttendees()))
                && (this.description == null ? that.getDescription() == null : this.description.equals(that.getDescription()))
                && (this.xproperties == null ? that.getXproperties() == null : this.xproperties.equals(that.getXproperties()))
                && (this.url == null ? that.getUrl() == null : this.url.equals(that.getUrl()))
                && (this.endMillis == null ? that.getEndMillis() == null : this.endMillis.equals(that.getEndMillis()))
                && (this.recurrence == null ? that.getRecurrence() == null : this.recurrence.equals(that.getRecurrence()))
                && (this.uid == null ? that.getUid() == null : this.uid.equals(that.getUid()))
                && (this.allDay == null ? that.getAllDay() == null : this.allDay.equals(that.getAllDay()))
                && (this.calendarId == null ? that.getCalendarId() == null : this.calendarId.equals(that.getCalendarId()))
                && (this.organizer == null ? that.getOwner() == null : this.organizer.equals(that.getOwner()))
                && (this.floating == null ? that.getFloating() == null : this.floating.equals(that.getFloating()))
                && (this.notificationEmailTimeDiff == null ? that.getNotificationEmailTimeDiff() == null : this.notificationEmailTimeDiff.equals(that.getNotificationEmailTimeDiff()))
                && (this.alarm == null ? that.getAlarm() == null : this.alarm.equals(that.getAlarm()))
                && (this.notificationMobileTimeDiff == null ? that.getNotificationMobileTimeDiff() == null : this.notificationMobileTimeDiff.equals(that.getNotificationMobileTimeDiff()))
                && (this.etag == null ? that.getEtag() == null : this.etag.equals(that.getEtag()))
                && (this.location == null ? that.getLocation() == null : this.location.equals(that.getLocation()))
                && (this.categories == null ? that.getCategories() == null : this.categories.equals(that.getCategories()))
                && (this.clazz == null ? that.getComponent() == null : this.clazz.equals(that.getComponent()));
        }
        // Any non-Event argument, including null, is unequal.
        return false;
    }

    /**
     * Folds the fields in a fixed order by multiplying by 1000003 and XOR-ing the next field's
     * hash, with int overflow wrapping silently; a null field contributes 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        // Example: with type "a" (hash 97), h becomes 1000003 ^ 97 = 999970 before the next
        // multiplication.
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        // Because each field is mixed in at its own position, moving the same value to another
        // field generally changes the result.
        h ^= (summary == null) ? 0 : this.summary.hashCode();
        h *= 1000003;
        h ^= (recurrenceOf == null) ? 0 : this.recurrenceOf.hashCode();
        h *= 1000003;
        h ^= (startMillis == null) ? 0 : this.startMillis.hashCode();
        h *= 1000003;
        h ^= (attachments == null) ? 0 : this.attachments.hashCode();
        h *= 1000003;
        h ^= (busyStatus == null) ? 0 : this.busyStatus.hashCode();
        h *= 1000003;
        h ^= (method == null) ? 0 : this.method.hashCode();
        h *= 1000003;
        h ^= (attendees == null) ? 0 : this.attendees.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= (xproperties == null) ? 0 : this.xproperties.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (endMillis == null) ? 0 : this.endMillis.hashCode();
        h *= 1000003;
        h ^= (recurrence == null) ? 0 : this.recurrence.hashCode();
        h *= 1000003;
        h ^= (uid == null) ? 0 : this.uid.hashCode();
        h *= 1000003;
        h ^= (allDay == null) ? 0 : this.allDay.hashCode();
        h *= 1000003;
        h ^= (calendarId == null) ? 0 : this.calendarId.hashCode();
        h *= 1000003;
        h ^= (organizer == null) ? 0 : this.organizer.hashCode();
        h *= 1000003;
        h ^= (floating == null) ? 0 : this.floating.hashCode();
        h *= 1000003;
        h ^= (notificationEmailTimeDiff == null) ? 0 : this.notificationEmailTimeDiff.hashCode();
        h *= 1000003;
        h ^= (alarm == null) ? 0 : this.alarm.hashCode();
        h *= 1000003;
        h ^= (notificationMobileTimeDiff == null) ? 0 : this.notificationMobileTimeDiff.hashCode();
        h *= 1000003;
        h ^= (etag == null) ? 0 : this.etag.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : this.location.hashCode();
        h *= 1000003;
        h ^= (categories == null) ? 0 : this.categories.hashCode();
        h *= 1000003;
        h ^= (clazz == null) ? 0 : this.clazz.hashCode();
        return h;
    }

    /**
     * Mutable and not shared-state aware: each setter overwrites the previous value, and build()
     * does not reset the fields, so calling build() twice yields two equal events.
     */
    static class AutoValueEventBuilder implements Event.EventBuilder {
        /**
         * All builder fields start null; only type must be set before build().
         */
        private String type;
        private String summary;
        private String recurrenceOf;
        private Long startMillis;
        private ImmutableList<Attachment> attachments;
        private EventBusyStatus busyStatus;
        private CalendarProperty method;
        private ImmutableList<Attendee> attendees;
        private String description;
        private ImmutableMap<String, String> xproperties;
        private String url;
        private Long endMillis;
        private Recurrence recurrence;
        private String uid;
        private Boolean allDay;
        private String calendarId;
        private Address organizer;
        private Boolean floating;
        private Long notificationEmailTimeDiff;
        private Alarm alarm;
        private Long notificationMobileTimeDiff;
        private String etag;
        private String location;
        private String categories;
        private ComponentClazz clazz;

        @Override
        public Event.EventBuilder type(String type) {
            // Fails fast on null, so a null type is reported at the setter rather than deferred to
            // build().
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        @Override
        public Event.EventBuilder summary(String summary) {
            // Setting null is accepted and clears an earlier value; this holds for every setter
            // except type.
            this.summary = summary;
            return this;
        }

        @Override
        public Event.EventBuilder recurrenceOf(String recurrenceOf) {
            this.recurrenceOf = recurrenceOf;
            return this;
        }

        @Override
        public Event.EventBuilder startMillis(Long startMillis) {
            this.startMillis = startMillis;
            return this;
        }

        @Override
        public Event.EventBuilder attachments(ImmutableList<Attachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        @Override
        public Event.EventBuilder setBusyStatus(EventBusyStatus busyStatus) {
            this.busyStatus = busyStatus;
            return this;
        }

        @Override
        public Event.EventBuilder setOrganizer(CalendarProperty method) {
            // Stores into the method field, which the built event exposes through getOrganizer.
            this.method = method;
            return this;
        }

        @Override
        public Event.EventBuilder attendees(ImmutableList<Attendee> attendees) {
            this.attendees = attendees;
            return this;
        }

        @Override
        public Event.EventBuilder description(String description) {
            this.description = description;
            return this;
        }

        @Override
        public Event.EventBuilder xproperties(ImmutableMap<String, String> xproperties) {
            this.xproperties = xproperties;
            return this;
        }

        @Override
        public Event.EventBuilder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public Event.EventBuilder endMillis(Long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        @Override
        public Event.EventBuilder setRecurrence(Recurrence recurrence) {
            this.recurrence = recurrence;
            return this;
        }

        @Override
        public Event.EventBuilder uid(String uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public Event.EventBuilder allDay(Boolean allDay) {
            this.allDay = allDay;
            return this;
        }

        @Override
        public Event.EventBuilder calendarId(String calendarId) {
            this.calendarId = calendarId;
            return this;
        }

        @Override
        public Event.EventBuilder setOwner(Address owner) {
            // Stores into the organizer field, which the built event exposes through getOwner.
            this.organizer = owner;
            return this;
        }

        @Override
        public Event.EventBuilder floating(Boolean floating) {
            this.floating = floating;
            return this;
        }

        @Override
        public Event.EventBuilder notificationEmailTimeDiff(Long notificationEmailTimeDiff) {
            this.notificationEmailTimeDiff = notificationEmailTimeDiff;
            return this;
        }

        @Override
        public Event.EventBuilder setAlarm(Alarm alarm) {
            this.alarm = alarm;
            return this;
        }

        @Override
        public Event.EventBuilder notificationMobileTimeDiff(Long notificationMobileTimeDiff) {
            this.notificationMobileTimeDiff = notificationMobileTimeDiff;
            return this;
        }

        @Override
        public Event.EventBuilder etag(String etag) {
            this.etag = etag;
            return this;
        }

        @Override
        public Event.EventBuilder location(String location) {
            this.location = location;
            return this;
        }

        @Override
        public Event.EventBuilder categories(String categories) {
            this.categories = categories;
            return this;
        }

        @Override
        public Event.EventBuilder setComponent(ComponentClazz component) {
            // Stores into clazz, which the built event exposes through getComponent.
            this.clazz = component;
            return this;
        }

        /**
         * Checks required properties, then hands every field to the AutoValue_Event constructor.
         */
        @Override
        public Event build() {
            // Collects the names of missing required properties, each prefixed with a space; type
            // is the only one checked.
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            // Example: a builder given only summary(...) throws IllegalStateException with
            // "Missing required properties: type".
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The arguments must stay in the constructor's parameter order, because several
            // neighbouring parameters share a type and a swap would compile.
            return new AutoValue_Event(
                this.type,
                this.summary,
                this.recurrenceOf,
                this.startMillis,
                this.attachments,
                this.busyStatus,
                this.method,
                this.attendees,
                this.description,
                this.xproperties,
                this.url,
                this.endMillis,
                this.recurrence,
                this.uid,
                this.allDay,
                this.calendarId,
                this.organizer,
                this.floating,
                this.notificationEmailTimeDiff,
                this.alarm,
                this.notificationMobileTimeDiff,
                this.etag,
                this.location,
                this.categories,
                this.clazz);
        }
    }

}
