package com.minonia.dradavel.service;

import com.minonia.dradavel.service.MailBlockedSenderService.MailBlockedSenderDisableParamsValue;

/**
 * Has no fields, so any instance of the parent type counts as equal, and the hash is fixed at 1 to
 * match.
 */
abstract class MailBlockedSenderDisableParams extends MailBlockedSenderDisableParamsValue {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailBlockedSenderDisableParamsValue;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "DisableParams{}";
  }

  static class MailBlockedSenderDisableParamsBuilder
      implements MailBlockedSenderDisableParamsValue.Builder {

    @Override
    public MailBlockedSenderDisableParamsValue build() {
      // Takes no input, so there is nothing here that can be left unset.
      return new AutoValue_MailBlockedSenderService_DisableParams();
    }
  }
}
