/*
 * Bundles an account id, a list of folder paths and a new parent path for moving folders as an
 * immutable MailFolderService.MoveParams value. The nested builder collects the three values in
 * any order, and build() forwards them to AutoValue_MailFolderService_MoveParams. Equality,
 * hashing and toString cover all three fields, and null is allowed in each.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class MoveFolderParams extends MailFolderService.MoveParams {
  private final String accountId;
  /**
   * This is a Guava ImmutableList, so the order of the paths is part of both equality and hashing.
   */
  private final ImmutableList<String> folderPaths;
  private final String newParentPath;

  MoveFolderParams(String accountId, ImmutableList<String> folderPaths, String newParentPath) {
    this.accountId = accountId;
    this.folderPaths = folderPaths;
    this.newParentPath = newParentPath;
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
  @SerializedName("newParentPath") public String getNewParentPath() {
    return newParentPath;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFolderService.MoveParams) {
      MailFolderService.MoveParams that = (MailFolderService.MoveParams) o;
      // Paths compare as lists, element by element and in order, so the same folders listed in
      // another order make a different value.
      return (accountId == null ? that.getAccountId() == null : accountId.equals(that.getAccountId()))
          && (folderPaths == null ? that.getFolderPaths() == null : folderPaths.equals(that.getFolderPaths()))
          && (newParentPath == null ? that.getNewParentPath() == null : newParentPath.equals(that.getNewParentPath()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines accountId, folderPaths and newParentPath in that order. Each field is XORed in
    // after a multiply by 1000003, so position matters, and a null field adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (folderPaths == null) ? 0 : folderPaths.hashCode();
    h *= 1000003;
    h ^= (newParentPath == null) ? 0 : newParentPath.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The list prints through its own toString, for example [a, b].
    return "MoveParams{accountId=" + accountId + ", folderPaths=" + folderPaths + ", newParentPath=" + newParentPath + "}";
  }

  static class Builder implements MailFolderService.MoveParams.Builder {
    private String accountId;
    private ImmutableList<String> folderPaths;
    private String newParentPath;

    Builder() {}

    @Override
    public MailFolderService.MoveParams.Builder setNewParentPath(String newParentPath) {
      this.newParentPath = newParentPath;
      return this;
    }

    @Override
    public MailFolderService.MoveParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailFolderService.MoveParams build() {
      return new AutoValue_MailFolderService_MoveParams(accountId, folderPaths, newParentPath);
    }

    /**
     * The list reference is kept as given. Because it is an ImmutableList, its contents cannot
     * change afterwards.
     */
    @Override
    public MailFolderService.MoveParams.Builder folderPaths(ImmutableList<String> folderPaths) {
      this.folderPaths = folderPaths;
      return this;
    }
  }

}
