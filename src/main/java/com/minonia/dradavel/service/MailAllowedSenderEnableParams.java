/*
 * Represents an enable request that carries no fields: any MailAllowedSenderService.EnableParams
 * counts as equal to it, every instance hashes to 1 so equal objects hash alike, and toString
 * always gives EnableParams{}.
 */
package com.minonia.dradavel.service;


abstract class MailAllowedSenderEnableParams
    extends MailAllowedSenderService.EnableParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailAllowedSenderService.EnableParams;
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
      implements MailAllowedSenderService.EnableParams.MailAllowedSenderEnableParamsBuilder {

    @Override
    public MailAllowedSenderService.EnableParams build() {
      return new AutoValue_MailAllowedSenderService_EnableParams();
    }
  }
}
