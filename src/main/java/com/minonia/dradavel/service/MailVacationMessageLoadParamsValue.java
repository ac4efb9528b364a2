/*
 * Empty value for loading a vacation message that carries no fields. Any instance of the
 * load-params type equals any other, every instance hashes to 1, and the nested builder only
 * creates the generated subclass.
 */
package com.minonia.dradavel.service;

abstract class MailVacationMessageLoadParamsValue
    extends MailVacationMessageService.MailVacationMessageLoadParams {
  MailVacationMessageLoadParamsValue() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailVacationMessageService.MailVacationMessageLoadParams) {
      // No fields exist, so the type check alone decides equality.
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A constant hash keeps hashCode consistent with an equals that treats all instances as equal.
    return 1;
  }

  @Override
  public String toString() {
    return "LoadParams{}";
  }

  static class MailVacationMessageLoadParamsBuilder
      implements MailVacationMessageService.MailVacationMessageLoadParams.MailVacationMessageLoadParamsBuilder {
    MailVacationMessageLoadParamsBuilder() {}
    @Override
    public MailVacationMessageService.MailVacationMessageLoadParams build() {
      return new AutoValue_MailVacationMessageService_LoadParams();
    }

  }
}
