package com.minonia.dradavel.service;

import com.minonia.dradavel.service.MailAllowedSenderService.MailAllowedSenderLoadParamsValue;

abstract class MailAllowedSenderLoadParams extends MailAllowedSenderLoadParamsValue {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof MailAllowedSenderLoadParamsValue;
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
      implements MailAllowedSenderLoadParamsValue.Builder {

    @Override
    public MailAllowedSenderLoadParamsValue build() {
      return new AutoValue_MailAllowedSenderService_LoadParams();
    }
  }
}
