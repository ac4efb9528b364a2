/*
 * Packages an account id and a list of folder paths for a folder delete as an immutable
 * MailFolderService.DeleteParams value. The builder stores both values, and build() forwards them
 * to AutoValue_MailFolderService_DeleteParams. Equality, hashing and toString cover both fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class DeleteFolderParams extends MailFolderService.DeleteParams {
  private final String accountId;
  /**
   * The list is a Guava ImmutableList, so the paths cannot be changed through this object after
   * construction.
   */
  private final ImmutableList<String> folderPaths;

  DeleteFolderParams(String accountId, ImmutableList<String> folderPaths) {
    this.accountId = accountId;
    this.folderPaths = folderPaths;
  }

  @Override
  @SerializedName("accountId") public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("folderPaths") public ImmutableList<String> getFolderPaths() {
    return folderPaths;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFolderService.DeleteParams) {
      MailFolderService.DeleteParams that = (MailFolderService.DeleteParams) o;
      // Lists compare element by element and in order, so paths [a, b] and [b, a] give different
      // params.
      return (accountId == null ? that.getAccountId() == null : accountId.equals(that.getAccountId()))
          && (folderPaths == null ? that.getFolderPaths() == null : folderPaths.equals(that.getFolderPaths()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    // ImmutableList hashes its elements in order, so equal lists give equal hashes, as equals
    // requires.
    h ^= (folderPaths == null) ? 0 : folderPaths.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "DeleteParams{accountId=" + accountId + ", folderPaths=" + folderPaths + "}";
  }

  static class Builder implements MailFolderService.DeleteParams.Builder {
    private String accountId;
    private ImmutableList<String> folderPaths;

    Builder() {}

    @Override
    public MailFolderService.DeleteParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailFolderService.DeleteParams.Builder folderPaths(ImmutableList<String> folderPaths) {
      this.folderPaths = folderPaths;
      return this;
    }

    @Override
    public MailFolderService.DeleteParams build() {
      return new AutoValue_MailFolderService_DeleteParams(accountId, folderPaths);
    }
  }

}
