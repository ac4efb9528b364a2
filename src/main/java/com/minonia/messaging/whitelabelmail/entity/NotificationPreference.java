/*
 * Pairs a service name with an enabled flag as an immutable ServiceSetting. The constructor is
 * private, so outside this class new instances come only from the nested builder, whose own
 * constructor is package-private. build copies the two current builder values into a new object
 * without checking either, so both may be null.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class NotificationPreference extends ServiceSetting {

  private final String service;
  private final Boolean enabled;

  private NotificationPreference(String service, Boolean enabled) {
    this.service = service;
    this.enabled = enabled;
  }

  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public String getService() {
    return service;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any ServiceSetting with the same service and enabled values, with null matching
    // null.
    if (o instanceof ServiceSetting) {
      ServiceSetting that = (ServiceSetting) o;
      return ((this.service == null) ? (that.getService() == null) : this.service.equals(that.
              getService()))
              && ((this.enabled == null) ? (that.getEnabled() == null) : this.enabled.equals(that.
              getEnabled()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both values null, the result is 1000003 × 1000003 wrapped to an int; each non-null
    // value's hash is XORed in after its multiply.
    int h = 1;
    h *= 1000003;
    h ^= (service == null) ? 0 : this.service.hashCode();
    h *= 1000003;
    h ^= (enabled == null) ? 0 : this.enabled.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "NotificationPreference{"
            + "service=" + service + ", "
            + "enabled=" + enabled
            + "}";
  }

  final static class NotificationPreferenceBuilder implements ServiceSettingBuilder {
    private String service;
    private Boolean enabled;

    NotificationPreferenceBuilder() {
    }

    @Override
    public ServiceSetting build() {
      return new NotificationPreference(
              this.service,
              this.enabled);
    }

    @Override
    public ServiceSettingBuilder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public ServiceSettingBuilder service(String service) {
      this.service = service;
      return this;
    }

  }

}
