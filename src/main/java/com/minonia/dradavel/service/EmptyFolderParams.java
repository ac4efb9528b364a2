/*
 * Wraps the account id and folder path for emptying one mail folder as an immutable
 * MailFolderService.EmptyParams value. It is built through the nested Builder, whose build()
 * passes both values to AutoValue_MailFolderService_EmptyParams. Either value may be null.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class EmptyFolderParams extends MailFolderService.EmptyParams {
  private final String accountId;
  private final String folderPath;

  EmptyFolderParams(String accountId, String folderPath) {
    this.accountId = accountId;
    this.folderPath = folderPath;
  }

  @Override
  @SerializedName("accountId") public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("folderPath") public String getFolderPath() {
    return folderPath;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MailFolderService.EmptyParams implementation can compare equal, since the other object
    // is read through getters rather than fields.
    if (o instanceof MailFolderService.EmptyParams) {
      MailFolderService.EmptyParams that = (MailFolderService.EmptyParams) o;
      return (accountId == null ? that.getAccountId() == null : accountId.equals(that.getAccountId()))
          && (folderPath == null ? that.getFolderPath() == null : folderPath.equals(that.getFolderPath()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines accountId and then folderPath, each XORed in after a multiply by 1000003, and a
    // null field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (folderPath == null) ? 0 : folderPath.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "EmptyParams{accountId=" + accountId + ", folderPath=" + folderPath + "}";
  }

  static class Builder implements MailFolderService.EmptyParams.Builder {
    private String accountId;
    private String folderPath;

    Builder() {}

    @Override
    public MailFolderService.EmptyParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailFolderService.EmptyParams.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }

    /**
     * Whatever has been set so far goes into the new object, and a setter that was never called
     * leaves its value null.
     */
    @Override
    public MailFolderService.EmptyParams build() {
      return new AutoValue_MailFolderService_EmptyParams(accountId, folderPath);
    }
  }

}
