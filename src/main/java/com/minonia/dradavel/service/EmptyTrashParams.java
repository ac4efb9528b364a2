/*
 * Holds only an account id as an immutable MailFolderService.EmptyTrashParams value. A builder
 * with a single setter hands that id to AutoValue_MailFolderService_EmptyTrashParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class EmptyTrashParams extends MailFolderService.EmptyTrashParams {
  private final String accountId;

  EmptyTrashParams(String accountId) {
    this.accountId = accountId;
  }

  @Override
  @SerializedName("accountId") public String getAccountId() {
    return accountId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFolderService.EmptyTrashParams) {
      MailFolderService.EmptyTrashParams that = (MailFolderService.EmptyTrashParams) o;
      // Equal when the account ids match by value or when both are null.
      return accountId == null ? that.getAccountId() == null : accountId.equals(that.getAccountId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field, the hash is 1000003 XOR the id's hash, or 1000003 itself when the id is
    // null.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "EmptyTrashParams{accountId=" + accountId + "}";
  }

  static class Builder implements MailFolderService.EmptyTrashParams.Builder {
    private String accountId;

    Builder() {}

    @Override
    public MailFolderService.EmptyTrashParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailFolderService.EmptyTrashParams build() {
      // An id that was never set is passed on as null.
      return new AutoValue_MailFolderService_EmptyTrashParams(accountId);
    }
  }
}
