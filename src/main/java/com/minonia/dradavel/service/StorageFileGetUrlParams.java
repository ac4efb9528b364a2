/*
 * Holds the account id and file id of a URL request as final fields, compares and hashes on both,
 * and prints them as GetUrlParams{accountId=..., id=...}. The builder's two setters may run in any
 * order; build alone validates, then hands both values to
 * AutoValue_StorageFileService_GetUrlParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

/**
 * Request for the URL of one file, identified by account id and file id. The builder requires both.
 */
abstract class StorageFileGetUrlParams extends StorageFileService.StorageFileGetUrlParams {

  private final String accountId;
  private final String id;

  StorageFileGetUrlParams(String accountId, String id) {
    this.accountId = accountId;
    this.id = id;
  }

  @Override
  @SerializedName("accountId")
  public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageFileService.StorageFileGetUrlParams) {
      StorageFileService.StorageFileGetUrlParams that = (StorageFileService.StorageFileGetUrlParams) o;
      // Both ids must match through the other object's getters, so any subclass of
      // StorageFileService.StorageFileGetUrlParams with the same ids is equal.
      return ((accountId == null)
              ? that.getAccountId() == null
              : accountId.equals(that.getAccountId()))
          && ((id == null) ? that.getId() == null : id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The hash is ((1000003 ^ accountId hash) * 1000003) ^ id hash, in wrapping int arithmetic; a
    // null id contributes 0.
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "GetUrlParams{accountId=" + accountId + ", id=" + id + "}";
  }

  static class StorageFileGetUrlParamsBuilder
      implements StorageFileService.StorageFileGetUrlParams.StorageFileGetUrlParamsBuilder {

    private String accountId;
    private String id;

    @Override
    public StorageFileService.StorageFileGetUrlParams.StorageFileGetUrlParamsBuilder accountId(String input) {
      this.accountId = input;
      return this;
    }

    @Override
    public StorageFileService.StorageFileGetUrlParams build() {
      // Names of unset fields accumulate, each with a leading space, so calling build with neither
      // field set throws "Missing required properties: accountId id".
      String missing = "";
      if (accountId == null) {
        missing += " accountId";
      }
      if (id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StorageFileService_GetUrlParams(accountId, id);
    }

    @Override
    public StorageFileService.StorageFileGetUrlParams.StorageFileGetUrlParamsBuilder id(String input) {
      this.id = input;
      return this;
    }
  }
}
