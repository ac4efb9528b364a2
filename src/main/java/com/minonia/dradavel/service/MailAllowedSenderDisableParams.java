/*
 * Represents a disable request that carries no fields: any MailAllowedSenderService.DisableParams
 * counts as equal to it, every instance hashes to 1 so equal objects hash alike, and toString
 * always gives DisableParams{}.
 */
package com.minonia.dradavel.service;


abstract class MailAllowedSenderDisableParams
    extends MailAllowedSenderService.DisableParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailAllowedSenderService.DisableParams;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "DisableParams{}";
  }

  static class MailAllowedSenderDisableParamsBuilder
      implements MailAllowedSenderService.DisableParams.MailAllowedSenderDisableParamsBuilder {

    @Override
    public MailAllowedSenderService.DisableParams build() {
      return new AutoValue_MailAllowedSenderService_DisableParams();
    }
  }
}
