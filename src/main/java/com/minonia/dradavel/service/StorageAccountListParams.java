/*
 * Represents an account listing request that carries no fields: any
 * StorageAccountService.StorageAccountListParams counts as equal to it, every instance hashes to 1
 * so equal objects hash alike, and toString always gives ListParams{}.
 */
package com.minonia.dradavel.service;


abstract class StorageAccountListParams extends StorageAccountService.StorageAccountListParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof StorageAccountService.StorageAccountListParams;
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
      implements StorageAccountService.StorageAccountListParams.StorageAccountListParamsBuilder {

    @Override
    public StorageAccountService.StorageAccountListParams build() {
      return new AutoValue_StorageAccountService_ListParams();
    }
  }
}
