/*
 * Immutable value wrapping a single vacation message for a save request, exposed under the getter
 * name getObject. Equality, hashing and toString depend only on that message, and the nested
 * builder stores it through setObject and passes it to the generated subclass on build without
 * checking it.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class MailVacationMessageSaveParamsValue
    extends MailVacationMessageService.MailVacationMessageSaveParams {
  private final com.minonia.dradavel.model.OctaneVacationMessage vacationMessage;

  MailVacationMessageSaveParamsValue(
      com.minonia.dradavel.model.OctaneVacationMessage vacationMessage) {
    // Keeps the caller's message object as passed, so later changes to a mutable message would be
    // visible through this value.
    this.vacationMessage = vacationMessage;
  }

  @SerializedName("object")
  @Override
  public com.minonia.dradavel.model.OctaneVacationMessage getObject() {
    return vacationMessage;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailVacationMessageService.MailVacationMessageSaveParams) {
      MailVacationMessageService.MailVacationMessageSaveParams that = (MailVacationMessageService.MailVacationMessageSaveParams) o;
      // Matches any save-params instance whose getObject equals this message, with two null
      // messages counting as equal.
      return (this.vacationMessage == null ? that.getObject() == null : this.vacationMessage.equals(that.getObject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null message hashes to 1000003, that is 1 * 1000003 XOR 0.
    h ^= (vacationMessage == null) ? 0 : vacationMessage.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SaveParams{"
         + "object=" + vacationMessage
        + "}";
  }

  static class MailVacationMessageSaveParamsBuilder
      implements MailVacationMessageService.MailVacationMessageSaveParams.MailVacationMessageSaveParamsBuilder {
    private com.minonia.dradavel.model.OctaneVacationMessage vacationMessage;
    MailVacationMessageSaveParamsBuilder() {}
    @Override
    public MailVacationMessageService.MailVacationMessageSaveParams.MailVacationMessageSaveParamsBuilder setObject(com.minonia.dradavel.model.OctaneVacationMessage vacationMessage) {
      this.vacationMessage = vacationMessage;
      return this;
    }

    @Override
    public MailVacationMessageService.MailVacationMessageSaveParams build() {
      // A builder whose setObject was never called produces a value holding null.
      return new AutoValue_MailVacationMessageService_SaveParams(vacationMessage);
    }

  }
}
