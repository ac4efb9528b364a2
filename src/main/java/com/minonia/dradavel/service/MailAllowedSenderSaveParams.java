package com.minonia.dradavel.service;

import com.minonia.dradavel.model.AllowedSenderSettings;
import com.google.gson.annotations.SerializedName;
import com.minonia.dradavel.service.MailAllowedSenderService.MailAllowedSenderSaveParamsValue;

/**
 * Wraps one AllowedSenderSettings to be saved. Equality and hash defer to that object.
 */
abstract class MailAllowedSenderSaveParams extends MailAllowedSenderSaveParamsValue {

  private final AllowedSenderSettings object;

  MailAllowedSenderSaveParams(AllowedSenderSettings object) {
    this.object = object;
  }

  @Override
  @SerializedName("object")
  public AllowedSenderSettings getObject() {
    return object;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailAllowedSenderSaveParamsValue) {
      MailAllowedSenderSaveParamsValue that = (MailAllowedSenderSaveParamsValue) o;
      // Equality rests on AllowedSenderSettings.equals, and null matches only null.
      return (object == null) ? that.getObject() == null : object.equals(that.getObject());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null object gives the hash 1000003.
    h ^= (object == null) ? 0 : object.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SaveParams{object=" + object + "}";
  }

  static class MailAllowedSenderSaveParamsBuilder
      implements MailAllowedSenderSaveParamsValue.Builder {

    private AllowedSenderSettings object;

    @Override
    public MailAllowedSenderSaveParamsValue.Builder object(AllowedSenderSettings input) {
      this.object = input;
      return this;
    }

    @Override
    public MailAllowedSenderSaveParamsValue build() {
      return new AutoValue_MailAllowedSenderService_SaveParams(object);
    }
  }
}
