/*
 * Holds the single account id of a quota request as a final field, with equality, hashing and text
 * form all taken from that one value. The nested builder's accountId setter stores the value, and
 * build passes it unchanged to the AutoValue_StorageAccountService_GetQuotaParams constructor, so
 * a build with no prior accountId call yields a null id.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;
import com.minonia.dradavel.service.StorageAccountService.StorageAccountGetQuotaParams;

abstract class GetQuotaParams extends StorageAccountService.StorageAccountGetQuotaParams {

  private final String accountId;

  GetQuotaParams(String accountId) {
    this.accountId = accountId;
  }

  @Override
  @SerializedName("accountId")
  public String getAccountId() {
    return accountId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageAccountService.StorageAccountGetQuotaParams) {
      StorageAccountService.StorageAccountGetQuotaParams that = (StorageAccountService.StorageAccountGetQuotaParams) o;
      // Any StorageAccountService.StorageAccountGetQuotaParams compares through its getter, so a null id matches only
      // another null id.
      return (accountId == null)
          ? that.getAccountId() == null
          : accountId.equals(that.getAccountId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The result is 1000003 XOR the id's hash, so a null id hashes to 1000003 and equal ids always
    // hash alike, as equals requires.
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "GetQuotaParams{accountId=" + accountId + "}";
  }

  static class GetQuotaParamsBuilder implements StorageAccountGetQuotaParamsBuilder {

    private String accountId;

    @Override
    public StorageAccountGetQuotaParamsBuilder accountId(String input) {
      this.accountId = input;
      return this;
    }

    @Override
    public StorageAccountService.StorageAccountGetQuotaParams build() {
      return new AutoValue_StorageAccountService_GetQuotaParams(accountId);
    }
  }
}
