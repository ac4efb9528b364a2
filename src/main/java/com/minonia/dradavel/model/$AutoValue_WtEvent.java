/*
 * Stores the twenty-five event properties in private final fields, set once by the constructor and
 * returned unchanged by the WtEvent getters. toBuilder copies every field into a new Builder,
 * whose setters each overwrite one field and return the builder. build passes all of them, in the
 * same order, to the AutoValue_WtEvent constructor. An event is therefore changed only by copying
 * it to a builder, setting fields and building a new one.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * Value body of WtEvent: its fields, getters and builder. AutoValue_WtEvent adds the Gson adapter.
 */
abstract class $AutoValue_WtEvent extends WtEvent {

  /**
   * No field is checked for null: the constructor and the builder accept null for any property,
   * and the getters return it as given.
   */
  private final String type;
  private final String summary;
  private final String recurrenceOf;
  /**
   * Boxed Longs: an event without a time holds null rather than zero, so callers must check before
   * unboxing.
   */
  private final Long startMillis;
  /**
   * ImmutableList cannot be changed, so sharing the same list between an event and builders made
   * from it cannot let one alter the other.
   */
  private final ImmutableList<DradavelResourceDescriptor> attachments;
  private final WtEventBusyStatus busyStatus;
  private final Method method;
  private final ImmutableList<WtAttendee> attendees;
  private final String description;
  private final ImmutableMap<String, String> xproperties;
  private final String url;
  private final Long endMillis;
  private final WtRecurrence recurrence;
  private final String uid;
  /**
   * Boolean, not boolean, so there are three states: true, false and unset (null). A Kotlin test
   * written as allDay == true treats null as false.
   */
  private final Boolean allDay;
  private final String calendarId;
  private final WtCalAddress organizer;
  private final Boolean floating;
  private final Long notificationEmailTimeDiff;
  private final WtAlarm alarm;
  private final Long notificationMobileTimeDiff;
  private final String etag;
  private final String location;
  private final String categories;
  private final WtComponentClazz clazz;

  /**
   * Called from build with all twenty-five values in declaration order. Several neighbouring
   * parameters share a type, such as String, so swapping two arguments would still compile and
   * silently mix fields.
   */
  $AutoValue_WtEvent(String type, String summary, String recurrenceOf, Long startMillis, ImmutableList<DradavelResourceDescriptor> attachments, WtEventBusyStatus busyStatus, Method method, ImmutableList<WtAttendee> attendees, String description, ImmutableMap<String, String> xproperties, String url, Long endMillis, WtRecurrence recurrence, String uid, Boolean allDay, String calendarId, WtCalAddress organizer, Boolean floating, Long notificationEmailTimeDiff, WtAlarm alarm, Long notificationMobileTimeDiff, String etag, String location, String categories, WtComponentClazz clazz) {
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
   * Each getter returns its field unchanged and overrides WtEvent, so callers only ever hold the
   * abstract type.
   */
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getSummary() {
    return summary;
  }

  @Override
  public String getRecurrenceOf() {
    return recurrenceOf;
  }

  @Override
  public Long getStartMillis() {
    return startMillis;
  }

  @Override
  public ImmutableList<DradavelResourceDescriptor> getAttachments() {
    return attachments;
  }

  @Override
  public WtEventBusyStatus getBusyStatus() {
    return busyStatus;
  }

  @Override
  public Method getMethod() {
    return method;
  }

  @Override
  public ImmutableList<WtAttendee> getAttendees() {
    return attendees;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public ImmutableMap<String, String> getXproperties() {
    return xproperties;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public Long getEndMillis() {
    return endMillis;
  }

  @Override
  public WtRecurrence getRecurrence() {
    return recurrence;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public Boolean getAllDay() {
    return allDay;
  }

  @Override
  public String getCalendarId() {
    return calendarId;
  }

  @Override
  public WtCalAddress getOrganizer() {
    return organizer;
  }

  @Override
  public Boolean getFloating() {
    return floating;
  }

  @Override
  public Long getNotificationEmailTimeDiff() {
    return notificationEmailTimeDiff;
  }

  @Override
  public WtAlarm getAlarm() {
    return alarm;
  }

  @Override
  public Long getNotificationMobileTimeDiff() {
    return notificationMobileTimeDiff;
  }

  @Override
  public String getEtag() {
    return etag;
  }

  @Override
  public String getLocation() {
    return location;
  }

  @Override
  public String getCategories() {
    return categories;
  }

  @Override
  public WtComponentClazz getClazz() {
    return clazz;
  }

  /**
   * Copies all twenty-five fields into a fresh Builder without copying the lists or maps inside
   * them. For example, event.toBuilder().summary("x").build() makes a new event that keeps every
   * other field, down to the same attendees list, while this event stays as it was.
   */
  @Override
  public WtEvent.Builder toBuilder() {
    // Builder here is the nested class, whose private fields this outer class can assign directly,
    // skipping the setters.
    Builder builder = new Builder();
    builder.type = type;
    builder.summary = summary;
    builder.recurrenceOf = recurrenceOf;
    builder.startMillis = startMillis;
    builder.attachments = attachments;
    builder.busyStatus = busyStatus;
    builder.method = method;
    builder.attendees = attendees;
    builder.description = description;
    builder.xproperties = xproperties;
    builder.url = url;
    builder.endMillis = endMillis;
    builder.recurrence = recurrence;
    builder.uid = uid;
    builder.allDay = allDay;
    builder.calendarId = calendarId;
    builder.organizer = organizer;
    builder.floating = floating;
    builder.notificationEmailTimeDiff = notificationEmailTimeDiff;
    builder.alarm = alarm;
    builder.notificationMobileTimeDiff = notificationMobileTimeDiff;
    builder.etag = etag;
    builder.location = location;
    builder.categories = categories;
    builder.clazz = clazz;
    return builder;
  }

  /**
   * Holds plain mutable fields: each setter overwrites one field and returns this, so calls chain.
   * A field never set stays null, and build does not reject it.
   */
  static final class Builder implements WtEvent.Builder {
    /**
     * Fields mirror the event's and start at null, so a new Builder() builds an event with every
     * property null until set.
     */
    private String type;
    private String summary;
    private String recurrenceOf;
    private Long startMillis;
    private ImmutableList<DradavelResourceDescriptor> attachments;
    private WtEventBusyStatus busyStatus;
    private Method method;
    private ImmutableList<WtAttendee> attendees;
    private String description;
    private ImmutableMap<String, String> xproperties;
    private String url;
    private Long endMillis;
    private WtRecurrence recurrence;
    private String uid;
    private Boolean allDay;
    private String calendarId;
    private WtCalAddress organizer;
    private Boolean floating;
    private Long notificationEmailTimeDiff;
    private WtAlarm alarm;
    private Long notificationMobileTimeDiff;
    private String etag;
    private String location;
    private String categories;
    private WtComponentClazz clazz;

    /**
     * Setters accept null, which simply clears the property; calling the same setter twice keeps
     * the last value.
     */
    @Override
    public WtEvent.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public WtEvent.Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    @Override
    public WtEvent.Builder recurrenceOf(String recurrenceOf) {
      this.recurrenceOf = recurrenceOf;
      return this;
    }

    /**
     * Nothing ties startMillis to endMillis; an end before the start is accepted as given.
     */
    @Override
    public WtEvent.Builder startMillis(Long startMillis) {
      this.startMillis = startMillis;
      return this;
    }

    @Override
    public WtEvent.Builder attachments(ImmutableList<DradavelResourceDescriptor> attachments) {
      this.attachments = attachments;
      return this;
    }

    @Override
    public WtEvent.Builder busyStatus(WtEventBusyStatus busyStatus) {
      this.busyStatus = busyStatus;
      return this;
    }

    @Override
    public WtEvent.Builder method(Method method) {
      this.method = method;
      return this;
    }

    @Override
    public WtEvent.Builder attendees(ImmutableList<WtAttendee> attendees) {
      this.attendees = attendees;
      return this;
    }

    @Override
    public WtEvent.Builder description(String description) {
      this.description = description;
      return this;
    }

    @Override
    public WtEvent.Builder xproperties(ImmutableMap<String, String> xproperties) {
      this.xproperties = xproperties;
      return this;
    }

    @Override
    public WtEvent.Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public WtEvent.Builder endMillis(Long endMillis) {
      this.endMillis = endMillis;
      return this;
    }

    @Override
    public WtEvent.Builder recurrence(WtRecurrence recurrence) {
      this.recurrence = recurrence;
      return this;
    }

    @Override
    public WtEvent.Builder uid(String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public WtEvent.Builder allDay(Boolean allDay) {
      this.allDay = allDay;
      return this;
    }

    @Override
    public WtEvent.Builder calendarId(String calendarId) {
      this.calendarId = calendarId;
      return this;
    }

    @Override
    public WtEvent.Builder organizer(WtCalAddress organizer) {
      this.organizer = organizer;
      return this;
    }

    @Override
    public WtEvent.Builder floating(Boolean floating) {
      this.floating = floating;
      return this;
    }

    @Override
    public WtEvent.Builder notificationEmailTimeDiff(Long notificationEmailTimeDiff) {
      this.notificationEmailTimeDiff = notificationEmailTimeDiff;
      return this;
    }

    @Override
    public WtEvent.Builder alarm(WtAlarm alarm) {
      this.alarm = alarm;
      return this;
    }

    @Override
    public WtEvent.Builder notificationMobileTimeDiff(Long notificationMobileTimeDiff) {
      this.notificationMobileTimeDiff = notificationMobileTimeDiff;
      return this;
    }

    @Override
    public WtEvent.Builder etag(String etag) {
      this.etag = etag;
      return this;
    }

    @Override
    public WtEvent.Builder location(String location) {
      this.location = location;
      return this;
    }

    @Override
    public WtEvent.Builder categories(String categories) {
      this.categories = categories;
      return this;
    }

    @Override
    public WtEvent.Builder clazz(WtComponentClazz clazz) {
      this.clazz = clazz;
      return this;
    }

    /**
     * Can be called more than once: each call makes a new AutoValue_WtEvent from the current
     * fields, so later setter calls do not affect events already built. The argument order must
     * match the constructor's parameter order exactly.
     */
    @Override
    public WtEvent build() {
      return new AutoValue_WtEvent(type, summary, recurrenceOf, startMillis, attachments, busyStatus, method, attendees, description, xproperties, url, endMillis, recurrence, uid, allDay, calendarId, organizer, floating, notificationEmailTimeDiff, alarm, notificationMobileTimeDiff, etag, location, categories, clazz);
    }
  }
}
