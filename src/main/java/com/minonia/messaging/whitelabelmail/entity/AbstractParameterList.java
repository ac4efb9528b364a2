/*
 * Holds one nullable Boolean flag as an immutable value with value-based equality, hashing and a
 * text form. The nested builder collects the flag and passes it to the AutoValue_ParameterList
 * constructor.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class AbstractParameterList extends ParameterList2 {

  private final Boolean empty;

  AbstractParameterList(Boolean empty) {
    this.empty = empty;
  }

  @Override
  public Boolean getEmpty() {
    return empty;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParameterList2) {
      ParameterList2 that = (ParameterList2) o;
      // Compares against any ParameterList2 through its getter, so a null flag matches only
      // another null flag; an unset flag is never treated as false.
      return (this.empty == null) ? (that.getEmpty() == null) : this.empty.equals(that.getEmpty());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (empty == null) ? 0 : empty.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ParameterList{"
        + "empty=" + empty
        + "}";
  }

  static class AbstractParameterListBuilder implements ParameterListBuilder {
    private Boolean empty;
    @Override
    public ParameterListBuilder empty(Boolean empty) {
      this.empty = empty;
      return this;
    }
    @Override
    public ParameterList2 build() {
      return new AutoValue_ParameterList(this.empty);
    }
  }

}
