/*
 * Holds an immutable value of three properties: a list of per-service preferences, a settings type
 * and a token. Each getter is tagged with a @SerializedName key, equals and hashCode compare by
 * value, and toString lists every field. The nested Builder collects values through chained
 * setters, and build() passes them to AutoValue_DeviceNotificationSettings. toBuilder() seeds a
 * Builder from an existing value so a copy can be changed one field at a time. None of the three
 * properties is checked for null.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_DeviceNotificationSettings extends DeviceNotificationSettings {

  $AutoValue_DeviceNotificationSettings(ImmutableList<DeviceNotificationSettingsPreference> preferences, DeviceNotificationSettingsType type, String token) {
    this.preferences = preferences;
    this.type = type;
    this.token = token;
  }
  private final ImmutableList<DeviceNotificationSettingsPreference> preferences;
  private final DeviceNotificationSettingsType type;
  private final String token;

  @SerializedName("preferences")
  @Override public ImmutableList<DeviceNotificationSettingsPreference> getPreferences() {
    return preferences;
  }

  @SerializedName("type")
  @Override public DeviceNotificationSettingsType getType() {
    return type;
  }

  @SerializedName("token")
  @Override public String getToken() {
    return token;
  }

  @Override
  public String toString() {
    return "DeviceNotificationSettings"
        + "{"
        + "preferences=" + preferences
        + ", type=" + type
        + ", token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DeviceNotificationSettings, not just this class, and reads the other side
    // through its getters. Two nulls count as equal, and the list comparison follows
    // ImmutableList.equals, which depends on element order.
    if (o instanceof DeviceNotificationSettings) {
      DeviceNotificationSettings that = (DeviceNotificationSettings) o;
      return ((this.preferences == null) ? (that.getPreferences() == null) : this.preferences.equals(that.getPreferences()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.token == null) ? (that.getToken() == null) : this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field into h by multiplying by 1000003 and then XORing in the field's hash, using
    // 0 for null. Because the multiply comes before each field, the same values in different
    // fields give different results.
    int h = 1;
    h *= 1000003;
    h ^= (preferences == null) ? 0 : this.preferences.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    return h;
  }

  @Override
  public DeviceNotificationSettings.Builder toBuilder() {
    // Passes this instance to the private copy constructor, which reads each property back through
    // its getter.
    return new $AutoValue_DeviceNotificationSettings.Builder(this);
  }

  static class Builder implements DeviceNotificationSettings.Builder {
    private ImmutableList<DeviceNotificationSettingsPreference> preferences;
    private DeviceNotificationSettingsType type;
    private String token;
    Builder() {
    }
    /**
     * Copies references only, so the builder and its source share the same preferences list rather
     * than separate copies.
     */
    private Builder(DeviceNotificationSettings source) {
      this.preferences = source.getPreferences();
      this.type = source.getType();
      this.token = source.getToken();
    }
    @Override
    public DeviceNotificationSettings.Builder preferences(ImmutableList<DeviceNotificationSettingsPreference> preferences) {
      this.preferences = preferences;
      return this;
    }
    @Override
    public DeviceNotificationSettings.Builder type(DeviceNotificationSettingsType type) {
      this.type = type;
      return this;
    }
    @Override
    public DeviceNotificationSettings.Builder token(String token) {
      this.token = token;
      return this;
    }
    /**
     * Performs no validation, so unset fields stay null in the result. The builder's own fields
     * are left as they were, so it can be changed and built again.
     */
    @Override
    public DeviceNotificationSettings build() {
      return new AutoValue_DeviceNotificationSettings(
          this.preferences,
          this.type,
          this.token);
    }
  }

}
