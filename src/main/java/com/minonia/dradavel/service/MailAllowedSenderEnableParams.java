package com.minonia.dradavel.service;

import com.minonia.dradavel.service.MailAllowedSenderService.MailAllowedSenderServiceEnableParamsValue;

/**
 * Has no fields, so equals accepts any parent-type instance and the hash never varies.
 */
abstract class MailAllowedSenderEnableParams
    extends MailAllowedSenderServiceEnableParamsValue {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailAllowedSenderServiceEnableParamsValue;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "EnableParams{}";
  }

  static class MailAllowedSenderEnableParamsBuilder
      implements MailAllowedSenderServiceEnableParamsValue.Builder {

    @Override
    public MailAllowedSenderServiceEnableParamsValue build() {
      // Takes no input, so build has no missing value to reject.
      return new AutoValue_MailAllowedSenderService_EnableParams();
    }
  }
}
