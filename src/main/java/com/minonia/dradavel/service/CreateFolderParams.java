/*
 * Carries the account id, parent path and name for creating a mail folder as an immutable
 * MailFolderService.CreateParams value. The nested builder gathers the three values in any order.
 * build() passes them in account, parent, name order to AutoValue_MailFolderService_CreateParams,
 * and any that were not set arrive as null.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class CreateFolderParams extends MailFolderService.CreateParams {
  private final String accountId;
  private final String parentPath;
  private final String name;

  /**
   * The argument order is accountId, parentPath, name, and build() must match it. All three are
   * Strings, so a swap would still compile.
   */
  CreateFolderParams(String accountId, String parentPath, String name) {
    this.accountId = accountId;
    this.parentPath = parentPath;
    this.name = name;
  }

  @Override
  @SerializedName("accountId") public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("name") public String getName() {
    return name;
  }

  @Override
  @SerializedName("parentPath") public String getParentPath() {
    return parentPath;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFolderService.CreateParams) {
      MailFolderService.CreateParams that = (MailFolderService.CreateParams) o;
      // All three fields must match by value, with null matching only null, and the other side is
      // read through its getters.
      return (accountId == null ? that.getAccountId() == null : accountId.equals(that.getAccountId()))
          && (parentPath == null ? that.getParentPath() == null : parentPath.equals(that.getParentPath()))
          && (name == null ? that.getName() == null : name.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in constructor order, each one XORed in after a multiply by 1000003, so
    // where a value sits affects the hash.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (parentPath == null) ? 0 : parentPath.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CreateParams{accountId=" + accountId + ", parentPath=" + parentPath + ", name=" + name + "}";
  }

  static class Builder implements MailFolderService.CreateParams.Builder {

    private String accountId;
    private String parentPath;
    private String name;

    Builder() {}

    /**
     * Only the parent path setter carries a set prefix, so builder callers must use that exact
     * name.
     */
    @Override
    public MailFolderService.CreateParams.Builder setParentPath(String parentPath) {
      this.parentPath = parentPath;
      return this;
    }

    @Override
    public MailFolderService.CreateParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailFolderService.CreateParams.Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * Values never set are passed on as null.
     */
    @Override
    public MailFolderService.CreateParams build() {
      return new AutoValue_MailFolderService_CreateParams(accountId,parentPath,name);
    }
  }
}
