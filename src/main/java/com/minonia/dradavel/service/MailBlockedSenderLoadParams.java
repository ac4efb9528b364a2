package com.minonia.dradavel.service;

import com.minonia.dradavel.service.MailBlockedSenderService.MailBlockedSenderLoadParamsValue;

/**
 * Has no fields, so any parent-type instance is equal, and the constant hash of 1 keeps that
 * consistent.
 */
abstract class MailBlockedSenderLoadParams extends MailBlockedSenderLoadParamsValue {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailBlockedSenderLoadParamsValue;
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
      implements MailBlockedSenderLoadParamsValue.Builder {

    @Override
    public MailBlockedSenderLoadParamsValue build() {
      // Takes no input, so there is no unset state to reject.
      return new AutoValue_MailBlockedSenderService_LoadParams();
    }
  }
}
