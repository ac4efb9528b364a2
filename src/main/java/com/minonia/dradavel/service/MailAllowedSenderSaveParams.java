/*
 * Wraps one AllowedSenderSettings object as the payload of a save request; it is set through the
 * builder's setObject and passed unchanged by build. Equality and hashing rest entirely on that
 * object's own equals and hashCode, so two requests holding equal but distinct settings objects
 * are equal.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.AllowedSenderSettings;
import com.google.gson.annotations.SerializedName;

abstract class MailAllowedSenderSaveParams extends MailAllowedSenderService.SaveParams {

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
    if (o instanceof MailAllowedSenderService.SaveParams) {
      MailAllowedSenderService.SaveParams that = (MailAllowedSenderService.SaveParams) o;
      return (object == null) ? that.getObject() == null : object.equals(that.getObject());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With a null object the hash is 1000003; otherwise it is 1000003 XOR the settings' hash.
    h *= 1000003;
    h ^= (object == null) ? 0 : object.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SaveParams{object=" + object + "}";
  }

  static class MailAllowedSenderSaveParamsBuilder
      implements MailAllowedSenderService.SaveParams.MailAllowedSenderSaveParamsBuilder {

    private AllowedSenderSettings object;

    @Override
    public MailAllowedSenderService.SaveParams.MailAllowedSenderSaveParamsBuilder setObject(AllowedSenderSettings input) {
      this.object = input;
      return this;
    }

    @Override
    public MailAllowedSenderService.SaveParams build() {
      return new AutoValue_MailAllowedSenderService_SaveParams(object);
    }
  }
}
