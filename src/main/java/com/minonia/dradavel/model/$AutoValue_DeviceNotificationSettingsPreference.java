/*
 * Represents one immutable notification preference: a service string paired with a Boolean enabled
 * flag, where null, true and false are three distinct states. Getters carry @SerializedName keys,
 * and equals and hashCode compare by value. The nested Builder starts empty, or from an existing
 * value via toBuilder(). build() passes both fields to
 * AutoValue_DeviceNotificationSettingsPreference.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_DeviceNotificationSettingsPreference extends DeviceNotificationSettingsPreference {

  $AutoValue_DeviceNotificationSettingsPreference(String service, Boolean enabled) {
    this.service = service;
    this.enabled = enabled;
  }
  private final String service;
  private final Boolean enabled;

  @SerializedName("service")
  @Override public String getService() {
    return service;
  }

  @SerializedName("enabled")
  @Override public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "DeviceNotificationSettingsPreference"
        + "{"
        + "service=" + service
        + ", enabled=" + enabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any DeviceNotificationSettingsPreference through its getters, so an enabled of
    // null never equals Boolean.FALSE.
    if (o instanceof DeviceNotificationSettingsPreference) {
      DeviceNotificationSettingsPreference that = (DeviceNotificationSettingsPreference) o;
      return ((this.service == null) ? (that.getService() == null) : this.service.equals(that.getService()))
           && ((this.enabled == null) ? (that.getEnabled() == null) : this.enabled.equals(that.getEnabled()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null, h becomes 1000003 after the first multiply and stays there after XOR
    // with 0. The second multiply wraps 1000006000009 to the int -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (service == null) ? 0 : this.service.hashCode();
    h *= 1000003;
    h ^= (enabled == null) ? 0 : this.enabled.hashCode();
    return h;
  }

  @Override
  public DeviceNotificationSettingsPreference.Builder toBuilder() {
    return new $AutoValue_DeviceNotificationSettingsPreference.Builder(this);
  }

  static class Builder implements DeviceNotificationSettingsPreference.Builder {
    private String service;
    private Boolean enabled;
    Builder() {
    }
    private Builder(DeviceNotificationSettingsPreference source) {
      this.service = source.getService();
      this.enabled = source.getEnabled();
    }
    @Override
    public DeviceNotificationSettingsPreference.Builder service(String service) {
      this.service = service;
      return this;
    }
    @Override
    public DeviceNotificationSettingsPreference.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public DeviceNotificationSettingsPreference build() {
      // Neither field is required, so an untouched builder yields a value whose service and
      // enabled are both null.
      return new AutoValue_DeviceNotificationSettingsPreference(
          this.service,
          this.enabled);
    }
  }

}
