/*
 * Represents an enable request that carries no fields: any MailBlockedSenderService.EnableParams
 * counts as equal to it, every instance hashes to 1 so equal objects hash alike, and toString
 * always gives EnableParams{}.
 */
package com.minonia.dradavel.service;


abstract class MailBlockedSenderEnableParams extends MailBlockedSenderService.EnableParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailBlockedSenderService.EnableParams;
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
      implements MailBlockedSenderService.EnableParams.MailBlockedSenderEnableParamsBuilder {

    @Override
    public MailBlockedSenderService.EnableParams build() {
      return new AutoValue_MailBlockedSenderService_EnableParams();
    }
  }
}
