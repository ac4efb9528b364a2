/*
 * Immutable value wrapping a single MailPreference for a save request, exposed under the getter
 * name getObject. Equality, hashing and toString depend only on that preference, and the nested
 * builder sets it and passes it to the generated subclass without checks.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class MailPreferenceSaveParamsValue extends MailPreferenceSaveParams {
  private final com.minonia.dradavel.model.MailPreference preference;

  MailPreferenceSaveParamsValue(
      com.minonia.dradavel.model.MailPreference preference) {
    // Keeps the caller's preference object as passed.
    this.preference = preference;
  }

  @SerializedName("object")
  @Override
  public com.minonia.dradavel.model.MailPreference getObject() {
    return preference;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailPreferenceSaveParams) {
      MailPreferenceSaveParams that = (MailPreferenceSaveParams) o;
      // Matches any MailPreferenceSaveParams whose getObject equals this preference, with two null
      // preferences counting as equal.
      return (this.preference == null ? that.getObject() == null : this.preference.equals(that.getObject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null preference hashes to 1000003, that is 1 * 1000003 XOR 0.
    h ^= (preference == null) ? 0 : preference.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SaveParams{"
         + "object=" + preference
        + "}";
  }

  static class MailPreferenceSaveParamsBuilder implements MailPreferenceSaveParams.MailPreferenceSaveParamsBuilder {
    private com.minonia.dradavel.model.MailPreference preference;
    MailPreferenceSaveParamsBuilder() {}
    @Override
    public MailPreferenceSaveParams.MailPreferenceSaveParamsBuilder setObject(com.minonia.dradavel.model.MailPreference preference) {
      this.preference = preference;
      return this;
    }

    @Override
    public MailPreferenceSaveParams build() {
      // If setObject was never called, the value holds a null preference.
      return new AutoValue_MailPreferenceService_SaveParams(preference);
    }

  }
}
