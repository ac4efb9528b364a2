/*
 * Describes a mail condition as a header, an operation, a single value and a list of values, all
 * nullable, with value-based equality, hashing and printing. Instances are built through the
 * nested Builder, and toBuilder() starts a new Builder from an existing condition so a changed
 * copy can be made.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailCondition extends MailCondition {

  /**
   * ImmutableList cannot be changed in place, so a condition and a Builder copied from it can hold
   * the same list without either changing what the other sees.
   */
  private final ImmutableList<String> values;
  private final String value;
  private final String operation;
  private final String header;

  $AutoValue_MailCondition(
      ImmutableList<String> values,
      String value,
      String operation,
      String header) {
    this.values = values;
    this.value = value;
    this.operation = operation;
    this.header = header;
  }

  @SerializedName("values")
  @Override public ImmutableList<String> getValues() {
    return values;
  }

  @SerializedName("value")
  @Override public String getValue() {
    return value;
  }

  @SerializedName("operation")
  @Override public String getOperation() {
    return operation;
  }

  @SerializedName("header")
  @Override public String getHeader() {
    return header;
  }

  @Override
  public String toString() {
    return "MailCondition{"
        + "values=" + values + ", "
        + "value=" + value + ", "
        + "operation=" + operation + ", "
        + "header=" + header
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailCondition) {
      MailCondition that = (MailCondition) o;
      // values is compared with List equality, so element order matters: ["a","b"] and ["b","a"]
      // make two conditions unequal. Both value and values are compared, so setting one and
      // leaving the other null is part of the condition's identity.
      return ((this.values == null) ? (that.getValues() == null) : this.values.equals(that.getValues()))
           && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()))
           && ((this.operation == null) ? (that.getOperation() == null) : this.operation.equals(that.getOperation()))
           && ((this.header == null) ? (that.getHeader() == null) : this.header.equals(that.getHeader()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list adds 0 while an empty list adds its List hash of 1, so values=null and an empty
    // list hash differently and are also not equal.
    h ^= (values == null) ? 0 : this.values.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (operation == null) ? 0 : this.operation.hashCode();
    h *= 1000003;
    h ^= (header == null) ? 0 : this.header.hashCode();
    return h;
  }

  @Override
  public MailCondition.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailCondition.Builder {
    private ImmutableList<String> values;
    private String value;
    private String operation;
    private String header;
    Builder() {
    }
    private Builder(MailCondition source) {
      this.values = source.getValues();
      this.value = source.getValue();
      this.operation = source.getOperation();
      this.header = source.getHeader();
    }
    @Override
    public MailCondition.Builder values(ImmutableList<String> values) {
      this.values = values;
      return this;
    }
    @Override
    public MailCondition.Builder value(String value) {
      this.value = value;
      return this;
    }
    @Override
    public MailCondition.Builder operation(String operation) {
      this.operation = operation;
      return this;
    }
    @Override
    public MailCondition.Builder header(String header) {
      this.header = header;
      return this;
    }
    @Override
    public MailCondition build() {
      // Arguments go in the order values, value, operation, header. The last three share the
      // String type, so a reordering would compile yet misplace values. Unset properties reach the
      // constructor as null.
      return new AutoValue_MailCondition(
          this.values,
          this.value,
          this.operation,
          this.header);
    }
  }

}
