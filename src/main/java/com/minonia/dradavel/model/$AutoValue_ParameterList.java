/*
 * Wraps a single Boolean named empty, which may be null. Equality, hashing, printing and the
 * Builder cover only that one value.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ParameterList extends ParameterList {

  private final Boolean empty;

  $AutoValue_ParameterList(
      Boolean empty) {
    this.empty = empty;
  }

  @Override
  @SerializedName("empty")
  public Boolean getEmpty() {
    return empty;
  }

  @Override
  public String toString() {
    return "ParameterList{"
         + "empty=" + empty
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParameterList) {
      ParameterList that = (ParameterList) o;
      return ((this.empty == null) ? (that.getEmpty() == null) : this.empty.equals(that.getEmpty()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Null yields 1000003. For true, 1000003 XOR 1231 (Boolean.TRUE's hash) gives 1001100. So
    // null, true and false each produce a distinct hash.
    int h = 1;
    h *= 1000003;
    h ^= (empty == null) ? 0 : this.empty.hashCode();
    return h;
  }

  @Override
  public ParameterList.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements ParameterList.Builder {
    private Boolean empty;
    Builder() {
    }
    private Builder(ParameterList source) {
      this.empty = source.getEmpty();
    }
    @Override
    public ParameterList.Builder empty(Boolean empty) {
      this.empty = empty;
      return this;
    }
    @Override
    public ParameterList build() {
      return new AutoValue_ParameterList(
          this.empty);
    }
  }

}
