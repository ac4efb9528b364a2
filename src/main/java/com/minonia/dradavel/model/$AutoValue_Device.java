/*
 * Holds one device as three immutable, nullable properties (a name, an id and its notification
 * settings) with value-based equality, hashing and a text form. The nested Builder collects
 * values, either from scratch or copied by toBuilder, and build always succeeds, passing them to
 * AutoValue_Device.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Device extends Device {

  private final String name;

  private final String id;

  /**
   * Equality and hashing of a device defer to the own equals and hashCode of
   * DeviceNotificationSettings for this property.
   */
  private final DeviceNotificationSettings notificationSettings;

  $AutoValue_Device(
      String name,
      String id,
      DeviceNotificationSettings notificationSettings) {
    this.name = name;
    this.id = id;
    this.notificationSettings = notificationSettings;
  }

  @Override
  @SerializedName("name")
  public String getName() {
    return name;
  }

  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName("notificationSettings")
  public DeviceNotificationSettings getNotificationSettings() {
    return notificationSettings;
  }

  @Override
  public String toString() {
    return "Device{"
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "notificationSettings=" + notificationSettings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Device qualifies and is read through its getters; each property matches when both are
    // null or equals holds.
    if (o instanceof Device) {
      Device that = (Device) o;
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.notificationSettings == null) ? (that.getNotificationSettings() == null) : this.notificationSettings.equals(that.getNotificationSettings()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each property's hash, with null giving 0; with all three
    // null the result is the same for every such device.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (notificationSettings == null) ? 0 : this.notificationSettings.hashCode();
    return h;
  }

  @Override
  public Device.Builder toBuilder() {
    // Building from the returned builder unchanged yields an equal device.
    return new $AutoValue_Device.Builder(this);
  }

  static class Builder implements Device.Builder {
    private String name;
    private String id;
    private DeviceNotificationSettings notificationSettings;
    Builder() {
    }
    private Builder(Device source) {
      this.name = source.getName();
      this.id = source.getId();
      this.notificationSettings = source.getNotificationSettings();
    }
    @Override
    public Device.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Device.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public Device.Builder notificationSettings(DeviceNotificationSettings notificationSettings) {
      this.notificationSettings = notificationSettings;
      return this;
    }
    /**
     * No property is required, so build never throws and a device with all three properties null
     * is possible.
     */
    @Override
    public Device build() {
      return new AutoValue_Device(
          this.name,
          this.id,
          this.notificationSettings);
    }
  }

}
