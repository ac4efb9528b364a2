/*
 * Holds the account id, parent folder id and name of a folder-creation request as final fields,
 * with equals, hashCode and toString built over them in that order. The nested builder stores each
 * value through a chainable setter, and build passes all three straight to
 * AutoValue_StorageFolderService_CreateParams without checking any, so an unset field arrives as
 * null.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class StorageFolderCreateParams extends StorageFolderService.StorageFolderCreateParams {

  private final String accountId;
  private final String parentId;
  private final String name;

  /**
   * The argument order is accountId, parentId, name, and build passes values in the same order.
   * Since all three are Strings, swapping two arguments would still compile and silently mix up
   * the fields.
   */
  StorageFolderCreateParams(String accountId, String parentId, String name) {
    this.accountId = accountId;
    this.parentId = parentId;
    this.name = name;
  }

  @Override
  @SerializedName("accountId")
  public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("name")
  public String getName() {
    return name;
  }

  @Override
  @SerializedName("parentId")
  public String getParentId() {
    return parentId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageFolderService.StorageFolderCreateParams) {
      StorageFolderService.StorageFolderCreateParams that = (StorageFolderService.StorageFolderCreateParams) o;
      // The name is compared last; a null in any field matches only a null from the other side's
      // getter.
      return ((accountId == null)
              ? that.getAccountId() == null
              : accountId.equals(that.getAccountId()))
          && ((parentId == null)
              ? that.getParentId() == null
              : parentId.equals(that.getParentId()))
          && ((name == null) ? that.getName() == null : name.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Fields are folded in the order accountId, parentId, name, the same fields equals uses, so
    // equal requests always share a hash.
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (parentId == null) ? 0 : parentId.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CreateParams{accountId=" + accountId + ", parentId=" + parentId
        + ", name=" + name + "}";
  }

  static class StorageFolderCreateParamsBuilder
      implements StorageFolderService.StorageFolderCreateParams.StorageFolderCreateParamsBuilder {

    private String accountId;
    private String parentId;
    private String name;

    @Override
    public StorageFolderService.StorageFolderCreateParams.StorageFolderCreateParamsBuilder accountId(String input) {
      this.accountId = input;
      return this;
    }

    @Override
    public StorageFolderService.StorageFolderCreateParams build() {
      return new AutoValue_StorageFolderService_CreateParams(accountId, parentId, name);
    }

    @Override
    public StorageFolderService.StorageFolderCreateParams.StorageFolderCreateParamsBuilder name(String input) {
      this.name = input;
      return this;
    }

    @Override
    public StorageFolderService.StorageFolderCreateParams.StorageFolderCreateParamsBuilder parentId(String input) {
      this.parentId = input;
      return this;
    }
  }
}
