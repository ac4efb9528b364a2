/*
 * Holds a name, a Boolean calendarProperty flag, a ParameterList and a string value for Method as
 * final fields, with getters tagged with their JSON key names. equals and hashCode take all four
 * fields in order and depend on ParameterList's own equals and hashCode for the parameters. The
 * Builder, fresh or copied through toBuilder, lets fields be replaced one at a time before build
 * creates a new instance.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Method extends Method {

  private final String name;
  /**
   * Boxed, so the flag may be unset; equals treats TRUE, FALSE and null as three distinct values.
   */
  private final Boolean calendarProperty;
  private final ParameterList parameters;
  private final String value;

  $AutoValue_Method(
      String name,
      Boolean calendarProperty,
      ParameterList parameters,
      String value) {
    this.name = name;
    this.calendarProperty = calendarProperty;
    this.parameters = parameters;
    this.value = value;
  }

  @Override
  @SerializedName("name")
  public String getName() {
    return name;
  }

  @Override
  @SerializedName("calendarProperty")
  public Boolean getCalendarProperty() {
    return calendarProperty;
  }

  @Override
  @SerializedName("parameters")
  public ParameterList getParameters() {
    return parameters;
  }

  @Override
  @SerializedName("value")
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "Method{"
        + "name=" + name + ", "
        + "calendarProperty=" + calendarProperty + ", "
        + "parameters=" + parameters + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof accepts any Method subclass, and the comparison runs through the other side's
    // getters, never its fields.
    if (o instanceof Method) {
      Method that = (Method) o;
      // parameters counts as equal only as far as ParameterList.equals says so, so a ParameterList
      // without value equality would make otherwise identical Methods unequal.
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.calendarProperty == null) ? (that.getCalendarProperty() == null) : this.calendarProperty.equals(that.getCalendarProperty()))
           && ((this.parameters == null) ? (that.getParameters() == null) : this.parameters.equals(that.getParameters()))
           && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (calendarProperty == null) ? 0 : calendarProperty.hashCode();
    h$ *= 1000003;
    h$ ^= (parameters == null) ? 0 : parameters.hashCode();
    h$ *= 1000003;
    // Every Method with all four fields null hashes to the same fixed number, and such instances
    // also compare equal to each other.
    h$ ^= (value == null) ? 0 : value.hashCode();
    return h$;
  }

  @Override
  public Method.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements Method.Builder {
    private String name;
    private Boolean calendarProperty;
    private ParameterList parameters;
    private String value;
    Builder() {
    }
    /**
     * The builder holds the same ParameterList object as the source, not a copy, until parameters
     * is called with another.
     */
    private Builder(Method source) {
      this.name = source.getName();
      this.calendarProperty = source.getCalendarProperty();
      this.parameters = source.getParameters();
      this.value = source.getValue();
    }
    @Override
    public Method.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Method.Builder calendarProperty(Boolean calendarProperty) {
      this.calendarProperty = calendarProperty;
      return this;
    }
    @Override
    public Method.Builder parameters(ParameterList parameters) {
      this.parameters = parameters;
      return this;
    }
    @Override
    public Method.Builder value(String value) {
      this.value = value;
      return this;
    }
    @Override
    public Method build() {
      // Passes the fields in the same order as the constructor declares them; name and value are
      // both String, so swapping them would still compile.
      return new AutoValue_Method(
          this.name,
          this.calendarProperty,
          this.parameters,
          this.value);
    }
  }

}
