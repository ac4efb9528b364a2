/*
 * Represents a load request that carries no fields: any MailAllowedSenderService.LoadParams counts
 * as equal to it, every instance hashes to 1 so equal objects hash alike, and toString always
 * gives LoadParams{}.
 */
package com.minonia.dradavel.service;


abstract class MailAllowedSenderLoadParams extends MailAllowedSenderService.LoadParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailAllowedSenderService.LoadParams;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "LoadParams{}";
  }

  static class MailAllowedSenderLoadParamsBuilder
      implements MailAllowedSenderService.LoadParams.MailAllowedSenderLoadParamsBuilder {

    @Override
    public MailAllowedSenderService.LoadParams build() {
      return new AutoValue_MailAllowedSenderService_LoadParams();
    }
  }
}
