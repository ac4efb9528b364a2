package com.minonia.dradavel.service;

import com.minonia.dradavel.service.StorageAccountService.StorageAccountListParamsValue;

/**
 * Has no fields, so all instances are equal, hash to 1 and print as ListParams{}.
 */
abstract class StorageAccountListParams extends StorageAccountListParamsValue {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof StorageAccountListParamsValue;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "ListParams{}";
  }

  static class StorageAccountListParamsBuilder
      implements StorageAccountListParamsValueBuilder {

    @Override
    public StorageAccountListParamsValue build() {
      // Each call returns a new instance, but all of them are equal.
      return new AutoValue_StorageAccountService_ListParams();
    }
  }
}
