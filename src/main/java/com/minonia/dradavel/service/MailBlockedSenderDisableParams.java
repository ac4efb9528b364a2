/*
 * Represents a disable request that carries no fields: any MailBlockedSenderService.DisableParams
 * counts as equal to it, every instance hashes to 1 so equal objects hash alike, and toString
 * always gives DisableParams{}.
 */
package com.minonia.dradavel.service;


abstract class MailBlockedSenderDisableParams extends MailBlockedSenderService.DisableParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailBlockedSenderService.DisableParams;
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
      implements MailBlockedSenderService.DisableParams.MailBlockedSenderDisableParamsBuilder {

    @Override
    public MailBlockedSenderService.DisableParams build() {
      return new AutoValue_MailBlockedSenderService_DisableParams();
    }
  }
}
