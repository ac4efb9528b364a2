package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.CalendarServiceRecurrenceActionScope;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.WtEvent;

/**
 * Value implementation of {@link CalendarEventService.UpdateParams} holding its attribute values.
 */
abstract class CalendarEventUpdateParams extends CalendarEventService.UpdateParams {

  private final WtEvent event;
  private final CalendarServiceRecurrenceActionScope scope;
  private final ImmutableList<DradavelResourceDescriptor> addAttachments;
  private final ImmutableList<DradavelResourceDescriptor> removeAttachments;

  /**
   * Stores each argument as given, with no null checks. Any attribute may be null, and is then
   * compared and hashed as null.
   */
  CalendarEventUpdateParams(
      WtEvent event,
      CalendarServiceRecurrenceActionScope scope,
      ImmutableList<DradavelResourceDescriptor> addAttachments,
      ImmutableList<DradavelResourceDescriptor> removeAttachments) {
    this.event = event;
    this.scope = scope;
    this.addAttachments = addAttachments;
    this.removeAttachments = removeAttachments;
  }

  @SerializedName("addAttachments")
  @Override
  public ImmutableList<DradavelResourceDescriptor> getAddAttachments() {
    return addAttachments;
  }

  @SerializedName("event")
  @Override
  public WtEvent getEvent() {
    return event;
  }

  @SerializedName("removeAttachments")
  @Override
  public ImmutableList<DradavelResourceDescriptor> getRemoveAttachments() {
    return removeAttachments;
  }

  @SerializedName("scope")
  @Override
  public CalendarServiceRecurrenceActionScope getScope() {
    return scope;
  }

  /**
   * This instance is equal to all instances of {@code UpdateParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Matches against the UpdateParams type rather than this class. Any implementation with equal
    // attribute values is therefore equal, and its values are read through its getters.
    return another instanceof CalendarEventService.UpdateParams
        && equalTo((CalendarEventService.UpdateParams) another);
  }

  /**
   * A null attribute matches only null. The attachment lists compare element by element in order,
   * so [a, b] and [b, a] differ, and a null list never equals an empty one.
   */
  private boolean equalTo(CalendarEventService.UpdateParams another) {
    return (event == null ? another.getEvent() == null : event.equals(another.getEvent()))
        && (scope == null ? another.getScope() == null : scope.equals(another.getScope()))
        && (addAttachments == null
            ? another.getAddAttachments() == null
            : addAttachments.equals(another.getAddAttachments()))
        && (removeAttachments == null
            ? another.getRemoveAttachments() == null
            : removeAttachments.equals(another.getRemoveAttachments()));
  }

  /**
   * Computes a hash code from attributes: {@code event}, {@code scope}, {@code addAttachments}, {@code removeAttachments}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Uses the same four fields that equalTo checks. A field added to one method must be added to
    // the other, or equal values could hash differently. Each step multiplies by 1000003 and XORs
    // in the next hash, so the first step gives 1000003 ^ event.hashCode(). A null field adds 0
    // but an empty list adds 1, its List hash. Int overflow wraps silently.
    int h = 1;
    h = h * 1000003;
    h ^= (event == null) ? 0 : event.hashCode();
    h = h * 1000003;
    h ^= (scope == null) ? 0 : scope.hashCode();
    h = h * 1000003;
    h ^= (addAttachments == null) ? 0 : addAttachments.hashCode();
    h = h * 1000003;
    h ^= (removeAttachments == null) ? 0 : removeAttachments.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UpdateParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "UpdateParams{"
        + "event=" + event
        + ", scope=" + scope
        + ", addAttachments=" + addAttachments
        + ", removeAttachments=" + removeAttachments
        + "}";
  }

  /**
   * Builds instances of type {@link CalendarEventUpdateParams CalendarEventUpdateParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  static class Builder implements CalendarEventService.UpdateParams.Builder {

    private WtEvent event;
    private CalendarServiceRecurrenceActionScope scope;
    private ImmutableList<DradavelResourceDescriptor> addAttachments;
    private ImmutableList<DradavelResourceDescriptor> removeAttachments;

    /**
     * Sets the value for the {@link CalendarEventService.UpdateParams#getEvent() event} attribute.
     * @param event The value for event 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateParams.Builder event(WtEvent event) {
      this.event = event;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateParams#getScope() scope} attribute.
     * @param scope The value for scope 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateParams.Builder scope(CalendarServiceRecurrenceActionScope scope) {
      this.scope = scope;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateParams#getAddAttachments() addAttachments} attribute.
     * @param addAttachments The value for addAttachments
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateParams.Builder addAttachments(
        ImmutableList<DradavelResourceDescriptor> addAttachments) {
      this.addAttachments = addAttachments;
      return this;
    }

    /**
     * Sets the value for the {@link CalendarEventService.UpdateParams#getRemoveAttachments() removeAttachments} attribute.
     * @param removeAttachments The value for removeAttachments
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public CalendarEventService.UpdateParams.Builder removeAttachments(
        ImmutableList<DradavelResourceDescriptor> removeAttachments) {
      this.removeAttachments = removeAttachments;
      return this;
    }

    /**
     * Builds a new {@link CalendarEventUpdateParams CalendarEventUpdateParams}.
     * @return An immutable instance of UpdateParams
     */
    @Override
    public CalendarEventService.UpdateParams build() {
      // Arguments follow the constructor order event, scope, addAttachments, removeAttachments.
      // build performs no checks, so any attribute never set goes through as null. Each call
      // creates a new instance from the current values, and the lists are passed by reference.
      return new AutoValue_CalendarEventService_UpdateParams(event, scope, addAttachments, removeAttachments);
    }
  }
}
