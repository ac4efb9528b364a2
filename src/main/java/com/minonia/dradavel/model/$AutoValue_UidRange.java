package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describes a uid range by two optional bounds, each with an optional inclusivity flag. All four
 * fields are Long or Boolean objects and may be null. Nothing here requires any field or checks
 * first against last, so code that reads a range must handle missing bounds and flags itself.
 * Equality is null-safe and per field, and the Builder or toBuilder() produce new instances.
 */
abstract class $AutoValue_UidRange extends UidRange {

  private final Long last;
  private final Boolean firstInclusive;
  private final Long first;
  private final Boolean lastInclusive;

  /**
   * Parameters come in the order last, firstInclusive, first, lastInclusive, not first-to-last.
   * Both bounds are Long, so swapping arguments here or in build() would compile and silently
   * exchange the bounds.
   */
  $AutoValue_UidRange(
      Long last,
      Boolean firstInclusive,
      Long first,
      Boolean lastInclusive) {
    this.last = last;
    this.firstInclusive = firstInclusive;
    this.first = first;
    this.lastInclusive = lastInclusive;
  }

  @SerializedName("last")
  @Override
  public Long getLast() {
    return last;
  }

  @SerializedName("firstInclusive")
  @Override
  public Boolean getFirstInclusive() {
    return firstInclusive;
  }

  @SerializedName("first")
  @Override
  public Long getFirst() {
    return first;
  }

  @SerializedName("lastInclusive")
  @Override
  public Boolean getLastInclusive() {
    return lastInclusive;
  }

  @Override
  public String toString() {
    return "UidRange{"
        + "last=" + last + ", "
        + "firstInclusive=" + firstInclusive + ", "
        + "first=" + first + ", "
        + "lastInclusive=" + lastInclusive
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UidRange) {
      UidRange that = (UidRange) o;
      // Boolean flags are compared with equals, so a null flag is not equal to Boolean.FALSE. A
      // range with an unset flag differs from one whose flag was explicitly set to false.
      return (this.last == null ? that.getLast() == null : this.last.equals(that.getLast()))
          && (this.firstInclusive == null ? that.getFirstInclusive() == null : this.firstInclusive.equals(that.getFirstInclusive()))
          && (this.first == null ? that.getFirst() == null : this.first.equals(that.getFirst()))
          && (this.lastInclusive == null ? that.getLastInclusive() == null : this.lastInclusive.equals(that.getLastInclusive()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash *= 1000003;
    hash ^= (last == null) ? 0 : last.hashCode();
    hash *= 1000003;
    hash ^= (firstInclusive == null) ? 0 : firstInclusive.hashCode();
    hash *= 1000003;
    hash ^= (first == null) ? 0 : first.hashCode();
    hash *= 1000003;
    hash ^= (lastInclusive == null) ? 0 : lastInclusive.hashCode();
    return hash;
  }

  @Override
  public UidRange.Builder toBuilder() {
    return new $AutoValue_UidRange.Builder(this);
  }

  static class Builder implements UidRange.Builder {
    private Long last;
    private Boolean firstInclusive;
    private Long first;
    private Boolean lastInclusive;
    Builder() {
    }
    private Builder(UidRange source) {
      this.last = source.getLast();
      this.firstInclusive = source.getFirstInclusive();
      this.first = source.getFirst();
      this.lastInclusive = source.getLastInclusive();
    }
    @Override
    public UidRange.Builder last(Long last) {
      this.last = last;
      return this;
    }
    @Override
    public UidRange.Builder firstInclusive(Boolean firstInclusive) {
      this.firstInclusive = firstInclusive;
      return this;
    }
    @Override
    public UidRange.Builder first(Long first) {
      this.first = first;
      return this;
    }
    @Override
    public UidRange.Builder lastInclusive(Boolean lastInclusive) {
      this.lastInclusive = lastInclusive;
      return this;
    }
    @Override
    public UidRange build() {
      // The argument order must match the constructor's last-first ordering above.
      return new AutoValue_UidRange(
          this.last,
          this.firstInclusive,
          this.first,
          this.lastInclusive);
    }
  }

}
