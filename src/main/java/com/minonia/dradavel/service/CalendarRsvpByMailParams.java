package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.WtAttendeeStatus;

/**
 * Value implementation of {@link CalendarEventService.UpdateRsvpByMailParams} holding its attribute values.
 */
abstract class CalendarRsvpByMailParams extends CalendarEventService.UpdateRsvpByMailParams {

  private final String calendarId;
  private final String eventId;
  private final WtAttendeeStatus status;

  /**
   * Stores arguments without null checks, so any of the three attributes may be null.
   */
  CalendarRsvpByMailParams(
      String calendarId,
      String eventId,
      WtAttendeeStatus status) {
    this.calendarId = calendarId;
    this.eventId = eventId;
    this.status = status;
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

  @SerializedName("status")
  @Override
  public WtAttendeeStatus getStatus() {
    return status;
  }

  /**
   * This instance is equal to all instances of {@code UpdateRsvpByMailParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Compares through the interface getters, so equality holds across any implementations of
    // UpdateRsvpByMailParams with equal values.
    return another instanceof CalendarEventService.UpdateRsvpByMailParams
        && equalTo((CalendarEventService.UpdateRsvpByMailParams) another);
  }

  private boolean equalTo(CalendarEventService.UpdateRsvpByMailParams another) {
    return (calendarId == null ? another.getCalendarId() == null : calendarId.equals(another.getCalendarId()))
        && (eventId == null ? another.getEventId() == null : eventId.equals(another.getEventId()))
        && (status == null ? another.getStatus() == null : status.equals(another.getStatus()));
  }

  /**
   * Computes a hash code from attributes: {@code calendarId}, {@code eventId}, {@code status}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Uses the same three fields that equalTo checks, multiplying by 1000003 and XORing in each
    // hash. A null field adds 0. When every attribute is null, the result is 1 multiplied by
    // 1000003 three times and wrapped to int, so it is the same for all such instances.
    int h = 1;
    h = h * 1000003;
    h ^= (calendarId == null) ? 0 : calendarId.hashCode();
    h = h * 1000003;
    h ^= (eventId == null) ? 0 : eventId.hashCode();
    h = h * 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UpdateRsvpByMailParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "UpdateRsvpByMailParams{"
        + "calendarId=" + calendarId
        + ", eventId=" + eventId
        + ", status=" + status
        + "}";
  }

  /**
   * Builds instances of type {@link CalendarRsvpByMailParams CalendarRsvpByMailParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  static class Builder implements CalendarEventService.UpdateRsvpByMailParams.Builder {

    /**
     * Fields stay null until their setter is called, and build does not check them.
     */
    private String calendarId;
    private String eventId;
    private WtAttendeeStatus status;

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpByMailParams#getEventId() eventId} attribute.
     * @param eventId The value for eventId 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpByMailParams.Builder eventId(String eventId) {
      this.eventId = eventId;
      return this;
    }

    /**
     * Builds a new {@link CalendarRsvpByMailParams CalendarRsvpByMailParams}.
     * @return An immutable instance of UpdateRsvpByMailParams
     */
    @Override
    public CalendarEventService.UpdateRsvpByMailParams build() {
      // calendarId and eventId are both Strings, so swapping them here compiles but exchanges the
      // values. Attributes never set pass through as null.
      return new AutoValue_CalendarEventService_UpdateRsvpByMailParams(calendarId, eventId, status);
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpByMailParams#getCalendarId() calendarId} attribute.
     * @param calendarId The value for calendarId 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpByMailParams.Builder calendarId(String calendarId) {
      this.calendarId = calendarId;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpByMailParams#getStatus() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpByMailParams.Builder status(WtAttendeeStatus status) {
      this.status = status;
      return this;
    }
  }
}
