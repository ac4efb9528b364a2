/*
 * Describes one filter condition as a header, an operation, a single value and a list of values,
 * each nullable, with value-based equals, hashCode and toString. New conditions come from the
 * nested Builder. toBuilder() copies an existing one into a Builder, so a changed condition can be
 * built without altering the original.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailFilterCondition extends MailFilterCondition {

  private final ImmutableList<String> values;
  private final String value;
  private final String operation;
  private final String header;

  $AutoValue_MailFilterCondition(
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
    // Lists print in ImmutableList's bracket form, for example values=[a, b], while a null list
    // prints values=null, so the two can be told apart in logs.
    return "MailFilterCondition{"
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
    if (o instanceof MailFilterCondition) {
      MailFilterCondition that = (MailFilterCondition) o;
      // Equality is tested against MailFilterCondition, so an object carrying the same four values
      // is equal only if it is also a MailFilterCondition. A null list matches only null, and an
      // empty list matches only an empty list.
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
    // Multiplying before each XOR weights fields by position, so the same hash in the header slot
    // or the value slot gives different results. Strings use String.hashCode and null adds 0.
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
  public MailFilterCondition.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailFilterCondition.Builder {
    private ImmutableList<String> values;
    private String value;
    private String operation;
    private String header;
    Builder() {
    }
    private Builder(MailFilterCondition source) {
      // The list reference is taken over unchanged; because it is an ImmutableList, the new
      // Builder and the source cannot alter each other's contents through it.
      this.values = source.getValues();
      this.value = source.getValue();
      this.operation = source.getOperation();
      this.header = source.getHeader();
    }
    @Override
    public MailFilterCondition.Builder values(ImmutableList<String> values) {
      this.values = values;
      return this;
    }
    @Override
    public MailFilterCondition.Builder value(String value) {
      this.value = value;
      return this;
    }
    @Override
    public MailFilterCondition.Builder operation(String operation) {
      this.operation = operation;
      return this;
    }
    @Override
    public MailFilterCondition.Builder header(String header) {
      this.header = header;
      return this;
    }
    @Override
    public MailFilterCondition build() {
      // The three String arguments value, operation and header would compile in any order, so this
      // order must stay in step with the constructor's parameters.
      return new AutoValue_MailFilterCondition(
          this.values,
          this.value,
          this.operation,
          this.header);
    }
  }

}
