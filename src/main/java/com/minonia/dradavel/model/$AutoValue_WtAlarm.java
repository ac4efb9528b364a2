package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableMap;

abstract class $AutoValue_WtAlarm extends WtAlarm {

  private final String summary;
  /**
   * The two Long fields are boxed, so null can stand for "not set" separately from 0. equals uses
   * Long.equals on them.
   */
  private final Long lastTriggered;
  private final Long offsetMinutes;
  private final String address;
  private final WtAlarmRelativeTo relativeTo;
  private final WtAlarmAction action;
  private final String description;
  /**
   * ImmutableMap cannot be changed through any reference, so sharing it between instances and
   * builders cannot change either one's contents.
   */
  private final ImmutableMap<String, String> xproperties;

  $AutoValue_WtAlarm(
      String summary,
      Long lastTriggered,
      Long offsetMinutes,
      String address,
      WtAlarmRelativeTo relativeTo,
      WtAlarmAction action,
      String description,
      ImmutableMap<String, String> xproperties) {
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
  @SerializedName("summary")
  public String getSummary() {
    return summary;
  }

  @Override
  @SerializedName("lastTriggered")
  public Long getLastTriggered() {
    return lastTriggered;
  }

  @Override
  @SerializedName("offsetMinutes")
  public Long getOffsetMinutes() {
    return offsetMinutes;
  }

  @Override
  @SerializedName("address")
  public String getAddress() {
    return address;
  }

  @Override
  @SerializedName("relativeTo")
  public WtAlarmRelativeTo getRelativeTo() {
    return relativeTo;
  }

  @Override
  @SerializedName("action")
  public WtAlarmAction getAction() {
    return action;
  }

  @Override
  @SerializedName("description")
  public String getDescription() {
    return description;
  }

  @Override
  @SerializedName("xproperties")
  public ImmutableMap<String, String> getXproperties() {
    return xproperties;
  }

  @Override
  public String toString() {
    return "WtAlarm{"
        + "summary=" + summary + ", "
        + "lastTriggered=" + lastTriggered + ", "
        + "offsetMinutes=" + offsetMinutes + ", "
        + "address=" + address + ", "
        + "relativeTo=" + relativeTo + ", "
        + "action=" + action + ", "
        + "description=" + description + ", "
        + "xproperties=" + xproperties
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WtAlarm) {
      WtAlarm that = (WtAlarm) o;
      // Null-safe comparison of each field. The xproperties maps match when they hold the same
      // key/value pairs, whatever their iteration order, under Map equality.
      return (this.summary == null ? that.getSummary() == null : this.summary.equals(that.getSummary()))
          && (this.lastTriggered == null ? that.getLastTriggered() == null : this.lastTriggered.equals(that.getLastTriggered()))
          && (this.offsetMinutes == null ? that.getOffsetMinutes() == null : this.offsetMinutes.equals(that.getOffsetMinutes()))
          && (this.address == null ? that.getAddress() == null : this.address.equals(that.getAddress()))
          && (this.relativeTo == null ? that.getRelativeTo() == null : this.relativeTo.equals(that.getRelativeTo()))
          && (this.action == null ? that.getAction() == null : this.action.equals(that.getAction()))
          && (this.description == null ? that.getDescription() == null : this.description.equals(that.getDescription()))
          && (this.xproperties == null ? that.getXproperties() == null : this.xproperties.equals(that.getXproperties()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The components are folded with multiply-by-1000003 then XOR, in the same field order as
    // equals, with 0 for null. The map's hash comes from Map.hashCode, so equal maps contribute
    // equal values.
    int h = 1;
    h *= 1000003;
    h ^= (summary == null) ? 0 : summary.hashCode();
    h *= 1000003;
    h ^= (lastTriggered == null) ? 0 : lastTriggered.hashCode();
    h *= 1000003;
    h ^= (offsetMinutes == null) ? 0 : offsetMinutes.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : address.hashCode();
    h *= 1000003;
    h ^= (relativeTo == null) ? 0 : relativeTo.hashCode();
    h *= 1000003;
    h ^= (action == null) ? 0 : action.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (xproperties == null) ? 0 : xproperties.hashCode();
    return h;
  }

  @Override
  public WtAlarm.Builder toBuilder() {
    // This gives the Builder a shallow copy of this alarm's values. Unchanged fields keep the same
    // references in the new build.
    return new Builder(this);
  }

  static class Builder implements WtAlarm.Builder {
    private String summary;
    private Long lastTriggered;
    private Long offsetMinutes;
    private String address;
    private WtAlarmRelativeTo relativeTo;
    private WtAlarmAction action;
    private String description;
    private ImmutableMap<String, String> xproperties;
    Builder() {
    }
    /**
     * Values are read through the source's getters, so any WtAlarm implementation can serve as the
     * source.
     */
    private Builder(WtAlarm source) {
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
    public WtAlarm.Builder summary(String summary) {
      this.summary = summary;
      return this;
    }
    @Override
    public WtAlarm.Builder lastTriggered(Long lastTriggered) {
      this.lastTriggered = lastTriggered;
      return this;
    }
    @Override
    public WtAlarm.Builder offsetMinutes(Long offsetMinutes) {
      this.offsetMinutes = offsetMinutes;
      return this;
    }
    @Override
    public WtAlarm.Builder address(String address) {
      this.address = address;
      return this;
    }
    @Override
    public WtAlarm.Builder relativeTo(WtAlarmRelativeTo relativeTo) {
      this.relativeTo = relativeTo;
      return this;
    }
    @Override
    public WtAlarm.Builder action(WtAlarmAction action) {
      this.action = action;
      return this;
    }
    @Override
    public WtAlarm.Builder description(String description) {
      this.description = description;
      return this;
    }
    /**
     * The map is stored as given, with no copy and no null check.
     */
    @Override
    public WtAlarm.Builder xproperties(ImmutableMap<String, String> xproperties) {
      this.xproperties = xproperties;
      return this;
    }
    @Override
    public WtAlarm build() {
      // The argument order must match the constructor. summary, address and description are all
      // Strings, so a swap among them would not be caught by the compiler.
      return new AutoValue_WtAlarm(
          this.summary,
          this.lastTriggered,
          this.offsetMinutes,
          this.address,
          this.relativeTo,
          this.action,
          this.description,
          this.xproperties);
    }
  }

}
