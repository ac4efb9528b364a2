/*
 * Holds one calendar property as an immutable value of type CalendarProperty: a name, a flag, a
 * parameter list and a string value. It is staged through the nested builder and created by build.
 * equals, hashCode and toString cover all four fields, and toString labels the result Method
 * rather than CalendarProperty.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class AbstractMethod extends CalendarProperty {
  private final String name;
  private final Boolean calendarProperty;
  /**
   * Compared and hashed through ParameterList2's own equals and hashCode, so those two must agree
   * for this value's equality contract to hold.
   */
  private final ParameterList2 parameters;
  private final String value;

  AbstractMethod(String name, Boolean calendarProperty, ParameterList2 parameters, String value) {
    this.name = name;
    this.calendarProperty = calendarProperty;
    this.parameters = parameters;
    this.value = value;
  }

  @java.lang.Override
  public String getName() {
    return name;
  }

  @java.lang.Override
  public Boolean getCalendarProperty() {
    return calendarProperty;
  }

  @java.lang.Override
  public ParameterList2 getParameters() {
    return parameters;
  }

  @java.lang.Override
  public String getValue() {
    return value;
  }

  @java.lang.Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalendarProperty) {
      CalendarProperty that = (CalendarProperty) o;
      // Accepts any CalendarProperty through its getters; a null field equals only a null
      // counterpart, and the check stops at the first differing field.
      return (name == null ? that.getName() == null : name.equals(that.getName()))
          && (calendarProperty == null
              ? that.getCalendarProperty() == null
              : calendarProperty.equals(that.getCalendarProperty()))
          && (parameters == null ? that.getParameters() == null : parameters.equals(that.getParameters()))
          && (value == null ? that.getValue() == null : value.equals(that.getValue()));
    }
    return false;
  }

  @java.lang.Override
  public int hashCode() {
    // Same 1000003 multiply-then-XOR fold over name, calendarProperty, parameters and value, in
    // the order equals uses; a null field adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (calendarProperty == null) ? 0 : calendarProperty.hashCode();
    h *= 1000003;
    h ^= (parameters == null) ? 0 : parameters.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : value.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    return "Method{name=" + name + ", calendarProperty=" + calendarProperty + ", parameters=" + parameters
        + ", value=" + value + "}";
  }

  /** Builder for {@link CalendarProperty}. */
  static class AbstractMethodBuilder implements CalendarProperty.CalendarPropertyBuilder {
    /**
     * Builder fields are declared in a different order from the constructor; build restores the
     * order name, calendarProperty, parameters, value.
     */
    private java.lang.String name;
    private java.lang.Boolean calendarProperty;
    private java.lang.String value;
    private ParameterList2 parameters;


    @java.lang.Override
    public CalendarProperty.CalendarPropertyBuilder parameters(ParameterList2 parameters) {
      this.parameters = parameters;
      return this;
    }


    @java.lang.Override
    public CalendarProperty build() {
      // No field is checked, so any property never set passes as null into the generated subclass.
      return new AutoValue_Method(
          name,
          calendarProperty,
          parameters,
          value);
    }


    @java.lang.Override
    public CalendarProperty.CalendarPropertyBuilder calendarProperty(Boolean calendarProperty) {
      this.calendarProperty = calendarProperty;
      return this;
    }

    @java.lang.Override
    public CalendarProperty.CalendarPropertyBuilder name(String name) {
      this.name = name;
      return this;
    }

    @java.lang.Override
    public CalendarProperty.CalendarPropertyBuilder value(String value) {
      this.value = value;
      return this;
    }

  }
}
