package com.minonia.dradavel.service;

import com.minonia.dradavel.service.MailBlockedSenderService.MailBlockedSenderEnableParamsValue;

/**
 * Has no fields, so every parent-type instance is equal, and the hash is fixed at 1.
 */
abstract class MailBlockedSenderEnableParams extends MailBlockedSenderEnableParamsValue {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailBlockedSenderEnableParamsValue;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "EnableParams{}";
  }

  static class MailBlockedSenderEnableParamsBuilder
      implements MailBlockedSenderEnableParamsValue.Builder {

    @Override
    public MailBlockedSenderEnableParamsValue build() {
      // Takes no input, so this builder has no unset state.
      return new AutoValue_MailBlockedSenderService_EnableParams();
    }
  }
}
