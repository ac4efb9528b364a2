/*
 * Pairs a field name with a SortDirection as two final, possibly null values. The pair is created
 * through the constructor or the Builder, and toBuilder() copies an existing pair for editing.
 * equals, hashCode and toString all use both values.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Sort extends Sort {

  private final String field;
  private final SortDirection direction;

  $AutoValue_Sort(
      String field,
      SortDirection direction) {
    this.field = field;
    this.direction = direction;
  }

  @Override
  @SerializedName("field")
  public String getField() {
    return field;
  }

  @Override
  @SerializedName("direction")
  public SortDirection getDirection() {
    return direction;
  }

  @Override
  public String toString() {
    return "Sort{"
         + "field=" + field + ", "
         + "direction=" + direction
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Sort) {
      Sort that = (Sort) o;
      // The field name compares case-sensitively, so "Name" and "name" are different sorts. The
      // direction uses its own equals(), and a null value on either side matches only null.
      return ((this.field == null) ? (that.getField() == null) : this.field.equals(that.getField()))
           && ((this.direction == null) ? (that.getDirection() == null) : this.direction.equals(that.getDirection()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The field name is mixed in first and the direction second. Each null contributes 0, so a
    // pair with both values null still hashes to a fixed non-zero value.
    h *= 1000003;
    h ^= (field == null) ? 0 : this.field.hashCode();
    h *= 1000003;
    h ^= (direction == null) ? 0 : this.direction.hashCode();
    return h;
  }

  @Override
  public Sort.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements Sort.Builder {
    private String field;
    private SortDirection direction;
    Builder() {
    }
    private Builder(Sort source) {
      this.field = source.getField();
      this.direction = source.getDirection();
    }
    @Override
    public Sort.Builder field(String field) {
      this.field = field;
      return this;
    }
    @Override
    public Sort.Builder direction(SortDirection direction) {
      this.direction = direction;
      return this;
    }
    @Override
    public Sort build() {
      // Passes the field name first and then the direction, with no validation. A sort built
      // without calling direction() carries null.
      return new AutoValue_Sort(
          this.field,
          this.direction);
    }
  }

}
