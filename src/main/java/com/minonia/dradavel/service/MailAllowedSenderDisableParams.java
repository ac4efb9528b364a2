package com.minonia.dradavel.service;

import com.minonia.dradavel.service.MailAllowedSenderService.MailAllowedSenderServiceDisableParamsValue;

/**
 * Has no fields, so every instance of the parent type counts as equal to every other.
 */
abstract class MailAllowedSenderDisableParams
    extends MailAllowedSenderServiceDisableParamsValue {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailAllowedSenderServiceDisableParamsValue;
  }

  @Override
  public int hashCode() {
    // A constant hash keeps all these equal instances hashing alike, as equals requires.
    return 1;
  }

  @Override
  public String toString() {
    return "DisableParams{}";
  }

  static class MailAllowedSenderDisableParamsBuilder
      implements MailAllowedSenderServiceDisableParamsValue.Builder {

    @Override
    public MailAllowedSenderServiceDisableParamsValue build() {
      return new AutoValue_MailAllowedSenderService_DisableParams();
    }
  }
}
