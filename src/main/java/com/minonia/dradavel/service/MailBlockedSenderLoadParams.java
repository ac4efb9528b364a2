/*
 * Represents a load request that carries no fields: any MailBlockedSenderService.LoadParams counts
 * as equal to it, every instance hashes to 1 so equal objects hash alike, and toString always
 * gives LoadParams{}.
 */
package com.minonia.dradavel.service;


abstract class MailBlockedSenderLoadParams extends MailBlockedSenderService.LoadParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailBlockedSenderService.LoadParams;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "LoadParams{}";
  }

  static class MailBlockedSenderLoadParamsBuilder
      implements MailBlockedSenderService.LoadParams.MailBlockedSenderLoadParamsBuilder {

    @Override
    public MailBlockedSenderService.LoadParams build() {
      return new AutoValue_MailBlockedSenderService_LoadParams();
    }
  }
}
