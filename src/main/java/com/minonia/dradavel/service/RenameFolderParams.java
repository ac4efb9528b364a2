/*
 * Holds the account id, current folder path and new name for renaming a mail folder as an
 * immutable MailFolderService.RenameParams value. The nested builder sets the three values in any
 * order, and build() passes them as accountId, folderPath, newName to
 * AutoValue_MailFolderService_RenameParams. equals and hashCode both use all three fields, so two
 * requests are interchangeable as set members or map keys only when every field matches.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class RenameFolderParams extends MailFolderService.RenameParams {
  private final String accountId;
  private final String folderPath;
  private final String newName;

  /**
   * All three parameters are Strings, so their order must match the call in build(), since a swap
   * would still compile.
   */
  RenameFolderParams(String accountId, String folderPath, String newName) {
    this.accountId = accountId;
    this.folderPath = folderPath;
    this.newName = newName;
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
  @SerializedName("newName") public String getNewName() {
    return newName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFolderService.RenameParams) {
      MailFolderService.RenameParams that = (MailFolderService.RenameParams) o;
      // Equal only when all three fields match, with null matching null. The other side is read
      // through its getters.
      return (accountId == null ? that.getAccountId() == null : accountId.equals(that.getAccountId()))
          && (folderPath == null ? that.getFolderPath() == null : folderPath.equals(that.getFolderPath()))
          && (newName == null ? that.getNewName() == null : newName.equals(that.getNewName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds accountId, folderPath and newName in that order, multiplying by 1000003 before each
    // XOR, and a null field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (folderPath == null) ? 0 : folderPath.hashCode();
    h *= 1000003;
    h ^= (newName == null) ? 0 : newName.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "RenameParams{accountId=" + accountId + ", folderPath=" + folderPath + ", newName=" + newName + "}";
  }

  static class Builder implements MailFolderService.RenameParams.Builder {
    private String accountId;
    private String folderPath;
    private String newName;

    Builder() {}

    @Override
    public MailFolderService.RenameParams.Builder setNewName(String newName) {
      this.newName = newName;
      return this;
    }

    @Override
    public MailFolderService.RenameParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailFolderService.RenameParams build() {
      // Fields that were not set are passed as null.
      return new AutoValue_MailFolderService_RenameParams(accountId,folderPath,newName);
    }

    @Override
    public MailFolderService.RenameParams.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }
  }

}
