package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.WtAttendeeStatus;

/**
 * Value implementation of {@link CalendarEventService.UpdateRsvpParams} holding its attribute values.
 */
abstract class CalendarRsvpParams extends CalendarEventService.UpdateRsvpParams {

  private final WtAttendeeStatus status;
  private final String ownerName;
  private final String calendarId;
  private final String ownerId;
  private final String eventUid;
  private final String email;

  /**
   * The constructor order is status, ownerName, calendarId, ownerId, eventUid, email. That differs
   * from the order in which the getters are declared. Values are stored as given, with no null
   * checks.
   */
  CalendarRsvpParams(
      WtAttendeeStatus status,
      String ownerName,
      String calendarId,
      String ownerId,
      String eventUid,
      String email) {
    this.status = status;
    this.ownerName = ownerName;
    this.calendarId = calendarId;
    this.ownerId = ownerId;
    this.eventUid = eventUid;
    this.email = email;
  }

  @SerializedName("calendarId")
  @Override
  public String getCalendarId() {
    return calendarId;
  }

  @SerializedName("email")
  @Override
  public String getEmail() {
    return email;
  }

  @SerializedName("eventUid")
  @Override
  public String getEventUid() {
    return eventUid;
  }

  @SerializedName("ownerId")
  @Override
  public String getOwnerId() {
    return ownerId;
  }

  /**
   * This instance is equal to all instances of {@code UpdateRsvpParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Equality is against the UpdateRsvpParams type, so any implementation with equal attribute
    // values compares equal. The other side is read through its getters.
    return another instanceof CalendarEventService.UpdateRsvpParams
        && equalTo((CalendarEventService.UpdateRsvpParams) another);
  }

  private boolean equalTo(CalendarEventService.UpdateRsvpParams another) {
    // All six attributes must match, and null matches only null. Strings compare exactly, so an
    // email or owner name that differs only in letter case makes the instances unequal.
    return (status == null ? another.getStatus() == null : status.equals(another.getStatus()))
        && (ownerName == null ? another.getOwnerName() == null : ownerName.equals(another.getOwnerName()))
        && (calendarId == null ? another.getCalendarId() == null : calendarId.equals(another.getCalendarId()))
        && (ownerId == null ? another.getOwnerId() == null : ownerId.equals(another.getOwnerId()))
        && (eventUid == null ? another.getEventUid() == null : eventUid.equals(another.getEventUid()))
        && (email == null ? another.getEmail() == null : email.equals(another.getEmail()));
  }

  @SerializedName("status")
  @Override
  public WtAttendeeStatus getStatus() {
    return status;
  }

  /**
   * Computes a hash code from attributes: {@code status}, {@code ownerName}, {@code calendarId}, {@code ownerId}, {@code eventUid}, {@code email}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Hashes the same six fields as equalTo, in the same order. A field added to one method must
    // be added to the other. Each step multiplies by 1000003 and XORs in the field hash, with null
    // adding 0. The first step is therefore 1000003 ^ status.hashCode(). Int overflow wraps
    // silently.
    int h = 1;
    h = h * 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h = h * 1000003;
    h ^= (ownerName == null) ? 0 : ownerName.hashCode();
    h = h * 1000003;
    h ^= (calendarId == null) ? 0 : calendarId.hashCode();
    h = h * 1000003;
    h ^= (ownerId == null) ? 0 : ownerId.hashCode();
    h = h * 1000003;
    h ^= (eventUid == null) ? 0 : eventUid.hashCode();
    h = h * 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    return h;
  }

  @SerializedName("ownerName")
  @Override
  public String getOwnerName() {
    return ownerName;
  }

  /**
   * Prints the immutable value {@code UpdateRsvpParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Prints all six attributes, including email and owner details, with null shown as "null".
    return "UpdateRsvpParams{"
        + "status=" + status
        + ", ownerName=" + ownerName
        + ", calendarId=" + calendarId
        + ", ownerId=" + ownerId
        + ", eventUid=" + eventUid
        + ", email=" + email
        + "}";
  }

  /**
   * Builds instances of type {@link CalendarRsvpParams CalendarRsvpParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  static class Builder implements CalendarEventService.UpdateRsvpParams.Builder {

    /**
     * Every field starts null. Setters can be called in any order, and the last call for an
     * attribute wins.
     */
    private WtAttendeeStatus status;
    private String ownerName;
    private String calendarId;
    private String ownerId;
    private String eventUid;
    private String email;

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpParams#getOwnerName() ownerName} attribute.
     * @param ownerName The value for ownerName
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpParams.Builder ownerName(String ownerName) {
      this.ownerName = ownerName;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpParams#getEventUid() eventUid} attribute.
     * @param eventUid The value for eventUid
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpParams.Builder eventUid(String eventUid) {
      this.eventUid = eventUid;
      return this;
    }

    /**
     * Builds a new {@link CalendarRsvpParams CalendarRsvpParams}.
     * @return An immutable instance of UpdateRsvpParams
     */
    @Override
    public CalendarEventService.UpdateRsvpParams build() {
      // Five of the six arguments are Strings in a row: ownerName, calendarId, ownerId, eventUid
      // and email. Swapping any two, such as ownerName and ownerId, still compiles but exchanges
      // the values. Attributes never set pass through as null.
      return new AutoValue_CalendarEventService_UpdateRsvpParams(status, ownerName, calendarId, ownerId, eventUid, email);
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpParams#getOwnerId() ownerId} attribute.
     * @param ownerId The value for ownerId
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpParams.Builder ownerId(String ownerId) {
      this.ownerId = ownerId;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpParams#getCalendarId() calendarId} attribute.
     * @param calendarId The value for calendarId
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpParams.Builder calendarId(String calendarId) {
      this.calendarId = calendarId;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpParams#getEmail() email} attribute.
     * @param email The value for email 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpParams.Builder email(String email) {
      this.email = email;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateRsvpParams#getStatus() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateRsvpParams.Builder status(WtAttendeeStatus status) {
      this.status = status;
      return this;
    }
  }
}
