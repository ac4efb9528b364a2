/*
 * Holds one recurrence rule as seven nullable values: set position, count, day list, month-day
 * list, interval, end bound and frequency. The values are fixed at construction, and the class
 * gives value-based equality, hashing and text form over them. The nested Builder gathers the same
 * seven values through chained setters, and its build passes them in constructor order to
 * AutoValue_WtRecurrence. toBuilder goes the other way, seeding a Builder from an existing
 * instance's getters so a copy can be changed field by field. Nothing here checks a value, so any
 * field may be null.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_WtRecurrence extends WtRecurrence {

  /**
   * All seven fields are final and may hold null; the getters return them as stored, and the two
   * lists are Guava immutable lists, so callers cannot change their contents through them.
   */
  private final Long setPos;

  private final Long count;

  private final ImmutableList<WtRecurrenceDay> dayList;

  private final ImmutableList<Long> monthDayList;

  private final Long interval;

  private final Long until;

  private final WtRecurrenceFrequency frequency;

  /**
   * Parameter order must match the positional call in Builder.build; four of the parameters are
   * Long, so swapping two of them there would still compile and silently exchange values.
   */
  $AutoValue_WtRecurrence(
      Long setPos,
      Long count,
      ImmutableList<WtRecurrenceDay> dayList,
      ImmutableList<Long> monthDayList,
      Long interval,
      Long until,
      WtRecurrenceFrequency frequency) {
    this.setPos = setPos;
    this.count = count;
    this.dayList = dayList;
    this.monthDayList = monthDayList;
    this.interval = interval;
    this.until = until;
    this.frequency = frequency;
  }

  /**
   * Each getter carries a SerializedName equal to its property name, so the JSON key is the getter
   * name without the get prefix, for example getSetPos maps to setPos.
   */
  @SerializedName("setPos")
  @Override public Long getSetPos() {
    return setPos;
  }

  @SerializedName("count")
  @Override public Long getCount() {
    return count;
  }

  @SerializedName("dayList")
  @Override public ImmutableList<WtRecurrenceDay> getDayList() {
    return dayList;
  }

  @SerializedName("monthDayList")
  @Override public ImmutableList<Long> getMonthDayList() {
    return monthDayList;
  }

  @SerializedName("interval")
  @Override public Long getInterval() {
    return interval;
  }

  @SerializedName("until")
  @Override public Long getUntil() {
    return until;
  }

  @SerializedName("frequency")
  @Override public WtRecurrenceFrequency getFrequency() {
    return frequency;
  }

  @Override
  public String toString() {
    return "WtRecurrence{"
        + "setPos=" + setPos
        + ", count=" + count
        + ", dayList=" + dayList
        + ", monthDayList=" + monthDayList
        + ", interval=" + interval
        + ", until=" + until
        + ", frequency=" + frequency
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any WtRecurrence, not only this class, and reads the other side through its getters,
    // so instances of different implementations compare equal when all seven values match; a null
    // field equals only a null.
    if (o instanceof WtRecurrence) {
      WtRecurrence that = (WtRecurrence) o;
      // List fields compare element by element in order, so a month-day list of [1, 15] differs
      // from [15, 1].
      return (this.setPos == null ? that.getSetPos() == null : this.setPos.equals(that.getSetPos()))
          && (this.count == null ? that.getCount() == null : this.count.equals(that.getCount()))
          && (this.dayList == null ? that.getDayList() == null : this.dayList.equals(that.getDayList()))
          && (this.monthDayList == null ? that.getMonthDayList() == null : this.monthDayList.equals(that.getMonthDayList()))
          && (this.interval == null ? that.getInterval() == null : this.interval.equals(that.getInterval()))
          && (this.until == null ? that.getUntil() == null : this.until.equals(that.getUntil()))
          && (this.frequency == null ? that.getFrequency() == null : this.frequency.equals(that.getFrequency()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes the result depend on which field holds which
    // value, and a null contributes 0. With every field null, the hash is 1000003 raised to the
    // seventh power, wrapped to 32 bits. It stays consistent with equals because both use the same
    // seven fields.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (setPos == null) ? 0 : setPos.hashCode();
    h$ *= 1000003;
    h$ ^= (count == null) ? 0 : count.hashCode();
    h$ *= 1000003;
    h$ ^= (dayList == null) ? 0 : dayList.hashCode();
    h$ *= 1000003;
    h$ ^= (monthDayList == null) ? 0 : monthDayList.hashCode();
    h$ *= 1000003;
    h$ ^= (interval == null) ? 0 : interval.hashCode();
    h$ *= 1000003;
    h$ ^= (until == null) ? 0 : until.hashCode();
    h$ *= 1000003;
    h$ ^= (frequency == null) ? 0 : frequency.hashCode();
    return h$;
  }

  @Override
  public WtRecurrence.Builder toBuilder() {
    // Returns a new Builder preloaded with this instance's values; changes made through it never
    // reach this instance, whose fields are final.
    return new $AutoValue_WtRecurrence.Builder(this);
  }

  /**
   * Mutable, with no synchronization shown; each setter overwrites the previous value and returns
   * the same builder for chaining.
   */
  static class Builder implements WtRecurrence.Builder {
    private Long setPos;
    private Long count;
    private ImmutableList<WtRecurrenceDay> dayList;
    private ImmutableList<Long> monthDayList;
    private Long interval;
    private Long until;
    private WtRecurrenceFrequency frequency;
    /**
     * Starts with every value null, and any property left unset stays null through build.
     */
    Builder() {
    }
    /**
     * Copies by reference, so the same list instances are shared between the source and the
     * builder.
     */
    private Builder(WtRecurrence source) {
      this.setPos = source.getSetPos();
      this.count = source.getCount();
      this.dayList = source.getDayList();
      this.monthDayList = source.getMonthDayList();
      this.interval = source.getInterval();
      this.until = source.getUntil();
      this.frequency = source.getFrequency();
    }
    @Override
    public WtRecurrence.Builder setPos(Long setPos) {
      this.setPos = setPos;
      return this;
    }
    @Override
    public WtRecurrence.Builder count(Long count) {
      this.count = count;
      return this;
    }
    @Override
    public WtRecurrence.Builder dayList(ImmutableList<WtRecurrenceDay> dayList) {
      this.dayList = dayList;
      return this;
    }
    @Override
    public WtRecurrence.Builder monthDayList(ImmutableList<Long> monthDayList) {
      this.monthDayList = monthDayList;
      return this;
    }
    @Override
    public WtRecurrence.Builder interval(Long interval) {
      this.interval = interval;
      return this;
    }
    @Override
    public WtRecurrence.Builder until(Long until) {
      this.until = until;
      return this;
    }
    @Override
    public WtRecurrence.Builder frequency(WtRecurrenceFrequency frequency) {
      this.frequency = frequency;
      return this;
    }
    @Override
    public WtRecurrence build() {
      // The builder performs no checks and may be built repeatedly; each call yields a separate
      // instance from the current values.
      return new AutoValue_WtRecurrence(
          this.setPos,
          this.count,
          this.dayList,
          this.monthDayList,
          this.interval,
          this.until,
          this.frequency);
    }
  }

}
