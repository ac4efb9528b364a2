/*
 * Holds eight nullable alarm values: summary, lastTriggered, offsetMinutes, address, relativeTo,
 * action, description, and a String-to-String map of xproperties. It gives them value equality
 * against any Alarm. The nested Builder gathers the values in any order. Build checks none of them
 * and passes all eight positionally to the AutoValue_Alarm constructor, so any value left unset
 * arrives as null. The equals, hashCode and toString methods walk the values in the same
 * declaration order.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * Fields, accessors, equals, hashCode and builder of Alarm, extended by AutoValue_Alarm.
 */
abstract class AlarmBase extends Alarm {
  private final String summary;
  private final Long lastTriggered;
  private final Long offsetMinutes;
  private final String address;
  private final AlarmRelativeTo relativeTo;
  private final AlarmAction action;
  private final String description;
  /**
   * Guava's ImmutableMap cannot be changed after creation, so storing the reference keeps the
   * record unchangeable.
   */
  private final com.google.common.collect.ImmutableMap<String, String> xproperties;

  /**
   * Parameters are positional, and several share a type: three Strings (summary, address,
   * description) and two Longs (lastTriggered, offsetMinutes). Callers must keep this exact order,
   * because swapped values of the same type still compile.
   */
  AlarmBase(String summary, Long lastTriggered, Long offsetMinutes, String address, AlarmRelativeTo relativeTo, AlarmAction action, String description, com.google.common.collect.ImmutableMap<String, String> xproperties) {
    this.summary = summary;
    this.lastTriggered = lastTriggered;
    this.offsetMinutes = offsetMinutes;
    this.address = address;
    this.relativeTo = relativeTo;
    this.action = action;
    this.description = description;
    this.xproperties = xproperties;
  }

  @Override
  public String getSummary() {
    return summary;
  }

  @Override
  public Long getLastTriggered() {
    return lastTriggered;
  }

  @Override
  public Long getOffsetMinutes() {
    return offsetMinutes;
  }

  @Override
  public String getAddress() {
    return address;
  }

  @Override
  public AlarmRelativeTo getRelativeTo() {
    return relativeTo;
  }

  @Override
  public AlarmAction getAction() {
    return action;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public com.google.common.collect.ImmutableMap<String, String> getXproperties() {
    return xproperties;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Alarm)) {
      return false;
    }
    Alarm that = (Alarm) o;
    // Compares through the other object's getters, so any Alarm subclass with the same eight
    // values is equal. The map compares by its entries rather than by identity, and a null value
    // matches only null.
    return java.util.Objects.equals(summary, that.getSummary())
        && java.util.Objects.equals(lastTriggered, that.getLastTriggered())
        && java.util.Objects.equals(offsetMinutes, that.getOffsetMinutes())
        && java.util.Objects.equals(address, that.getAddress())
        && java.util.Objects.equals(relativeTo, that.getRelativeTo())
        && java.util.Objects.equals(action, that.getAction())
        && java.util.Objects.equals(description, that.getDescription())
        && java.util.Objects.equals(xproperties, that.getXproperties());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Folds each value in declaration order as h * 1000003 ^ hash, with int overflow wrapping and
    // nulls adding 0. Values that are equal under equals above always give the same result.
    h = h * 1000003 ^ java.util.Objects.hashCode(summary);
    h = h * 1000003 ^ java.util.Objects.hashCode(lastTriggered);
    h = h * 1000003 ^ java.util.Objects.hashCode(offsetMinutes);
    h = h * 1000003 ^ java.util.Objects.hashCode(address);
    h = h * 1000003 ^ java.util.Objects.hashCode(relativeTo);
    h = h * 1000003 ^ java.util.Objects.hashCode(action);
    h = h * 1000003 ^ java.util.Objects.hashCode(description);
    h = h * 1000003 ^ java.util.Objects.hashCode(xproperties);
    return h;
  }

  @Override
  public String toString() {
    // Prints every value, including the map through its own toString; null values print as "null".
    return "Alarm{"
        + "summary=" + summary
        + ", lastTriggered=" + lastTriggered
        + ", offsetMinutes=" + offsetMinutes
        + ", address=" + address
        + ", relativeTo=" + relativeTo
        + ", action=" + action
        + ", description=" + description
        + ", xproperties=" + xproperties
        + "}";
  }

  /**
   * Shares its simple name with the Alarm.Builder interface it implements. Most setters are named
   * after their property, but relativeTo and action are set through setRelativeTo and setAction.
   */
  static final class Builder implements Alarm.Builder {
    private String summary;
    private Long lastTriggered;
    private Long offsetMinutes;
    private String address;
    private AlarmRelativeTo relativeTo;
    private AlarmAction action;
    private String description;
    private com.google.common.collect.ImmutableMap<String, String> xproperties;

    Builder() {
    }

    private Builder(Alarm source) {
      this.summary = source.getSummary();
      this.lastTriggered = source.getLastTriggered();
      this.offsetMinutes = source.getOffsetMinutes();
      this.address = source.getAddress();
      this.relativeTo = source.getRelativeTo();
      this.action = source.getAction();
      this.description = source.getDescription();
      this.xproperties = source.getXproperties();
    }

    @Override
    public Alarm.Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    @Override
    public Alarm.Builder lastTriggered(Long lastTriggered) {
      this.lastTriggered = lastTriggered;
      return this;
    }

    @Override
    public Alarm.Builder offsetMinutes(Long offsetMinutes) {
      this.offsetMinutes = offsetMinutes;
      return this;
    }

    @Override
    public Alarm.Builder address(String address) {
      this.address = address;
      return this;
    }

    @Override
    public Alarm.Builder setRelativeTo(AlarmRelativeTo relativeTo) {
      this.relativeTo = relativeTo;
      return this;
    }

    @Override
    public Alarm.Builder setAction(AlarmAction action) {
      this.action = action;
      return this;
    }

    @Override
    public Alarm.Builder description(String description) {
      this.description = description;
      return this;
    }

    @Override
    public Alarm.Builder xproperties(com.google.common.collect.ImmutableMap<String, String> xproperties) {
      this.xproperties = xproperties;
      return this;
    }

    @Override
    public Alarm build() {
      // Applies no defaults and no required checks. A builder on which only summary was set yields
      // an Alarm whose other seven values are null.
      return new AutoValue_Alarm(this.summary, this.lastTriggered, this.offsetMinutes, this.address, this.relativeTo, this.action, this.description, this.xproperties);
    }
  }
}
