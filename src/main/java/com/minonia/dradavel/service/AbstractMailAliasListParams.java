/*
 * Parameter object with no fields for listing mail aliases: every MailAliasService.ListParams
 * equals every other, all hash to 1 and print as "ListParams{}". The builder only constructs
 * AutoValue_MailAliasService_ListParams.
 */
package com.minonia.dradavel.service;

abstract class AbstractMailAliasListParams extends MailAliasService.ListParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailAliasService.ListParams) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  @Override
  public String toString() {
    return "ListParams{"
        + "}";
  }

  static class Builder implements MailAliasService.ListParams.MailAliasListParamsBuilder {

    @Override
    public MailAliasService.ListParams build() {
      return new AutoValue_MailAliasService_ListParams();
    }
  }
}
