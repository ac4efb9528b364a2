/*
 * Holds a notification type, a token and a list of service settings as an immutable
 * NotificationSettings. The constructor is private, so instances are created only by the nested
 * builder. toBuilder starts a builder preloaded with an existing object's three values, so a
 * caller can change some of them and build a new object.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

final class NotificationSettings2 extends NotificationSettings {

  private final NotificationType type;
  private final String token;
  private final ImmutableList<ServiceSetting> preferences;

  private NotificationSettings2(
          NotificationType type,
          String token,
          ImmutableList<ServiceSetting> preferences) {
    this.type = type;
    this.token = token;
    this.preferences = preferences;
  }

  @Override
  public ImmutableList<ServiceSetting> getPreferences() {
    return preferences;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public NotificationType getType() {
    return type;
  }

  @Override
  public NotificationSettings.NotificationSettingsBuilder toBuilder() {
    return new NotificationSettingsBuilder(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any NotificationSettings through its getters; the preferences lists must be
    // equal element by element in the same order.
    if (o instanceof NotificationSettings) {
      NotificationSettings that = (NotificationSettings) o;
      return ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
              && ((this.token == null) ? (that.getToken() == null) : this.token.equals(that.
              getToken()))
              && ((this.preferences == null) ? (that.getPreferences() == null)
              : this.preferences.equals(that.getPreferences()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each of type, token and preferences multiplies by 1000003 and XORs in
    // its hash, or 0 when it is null.
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    h *= 1000003;
    h ^= (preferences == null) ? 0 : this.preferences.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "NotificationSettings{"
            + "type=" + type + ", "
            + "token=" + token + ", "
            + "preferences=" + preferences
            + "}";
  }

  final static class NotificationSettingsBuilder implements NotificationSettings.NotificationSettingsBuilder {
    private NotificationType type;
    private String token;
    private ImmutableList<ServiceSetting> preferences;

    NotificationSettingsBuilder() {
    }

    /**
     * Used only by toBuilder. It reads the source through its getters, so any NotificationSettings
     * can seed the builder.
     */
    private NotificationSettingsBuilder(NotificationSettings source) {
      this.type = source.getType();
      this.token = source.getToken();
      this.preferences = source.getPreferences();
    }

    @Override
    public NotificationSettings.NotificationSettingsBuilder type(NotificationType type) {
      this.type = type;
      return this;
    }

    @Override
    public NotificationSettings build() {
      // Type and token must be set; an unset preferences list reaches the constructor as null.
      if (this.type == null || this.token == null) {
        // The message lists each missing name with a leading space. With both unset it reads
        // "Missing required properties: type token", and with only token unset it ends in "token".
        throw new IllegalStateException("Missing required properties:"
                + (this.type == null ? " type" : "")
                + (this.token == null ? " token" : ""));
      }
      return new NotificationSettings2(
              this.type,
              this.token,
              this.preferences);
    }

    @Override
    public NotificationSettings.NotificationSettingsBuilder preferences(ImmutableList<ServiceSetting>
            preferences) {
      this.preferences = preferences;
      return this;
    }

    @Override
    public NotificationSettings.NotificationSettingsBuilder token(String token) {
      this.token = token;
      return this;
    }

  }

}
