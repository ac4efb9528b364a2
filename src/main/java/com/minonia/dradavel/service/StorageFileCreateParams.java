/*
 * Stores a file-creation request as three final fields, and derives equals, hashCode and toString
 * from them in the order account id, parent id, resource. The nested builder fills the fields
 * through setters that may be called in any order. Only build checks them: it collects the name of
 * each null field before throwing, and on success passes the three values to
 * AutoValue_StorageFileService_CreateParams.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.google.gson.annotations.SerializedName;

/**
 * Request to create a file under a parent folder. It holds the account id, parent id and resource
 * descriptor, and the builder requires all three.
 */
abstract class StorageFileCreateParams extends StorageFileService.StorageFileCreateParams {

  private final String accountId;
  private final String parentId;
  private final DradavelResourceDescriptor resource;

  StorageFileCreateParams(String accountId, String parentId, DradavelResourceDescriptor resource) {
    this.accountId = accountId;
    this.parentId = parentId;
    this.resource = resource;
  }

  @Override
  @SerializedName("accountId")
  public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("parentId")
  public String getParentId() {
    return parentId;
  }

  @Override
  @SerializedName("resource")
  public DradavelResourceDescriptor getResource() {
    return resource;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageFileService.StorageFileCreateParams) {
      StorageFileService.StorageFileCreateParams that = (StorageFileService.StorageFileCreateParams) o;
      // Compares against any StorageFileService.StorageFileCreateParams through its getters, so
      // the other side may be a different subclass; a null field matches only null.
      return ((accountId == null)
              ? that.getAccountId() == null
              : accountId.equals(that.getAccountId()))
          && ((parentId == null)
              ? that.getParentId() == null
              : parentId.equals(that.getParentId()))
          && ((resource == null)
              ? that.getResource() == null
              : resource.equals(that.getResource()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Fields fold in as ((((1000003 ^ a) * 1000003) ^ b) * 1000003) ^ c with int wraparound, so
    // swapping the accountId and parentId values usually changes the hash.
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (parentId == null) ? 0 : parentId.hashCode();
    h *= 1000003;
    h ^= (resource == null) ? 0 : resource.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CreateParams{accountId=" + accountId + ", parentId=" + parentId
        + ", resource=" + resource + "}";
  }

  static class StorageFileCreateParamsBuilder
      implements StorageFileService.StorageFileCreateParams.StorageFileCreateParamsBuilder {

    /**
     * Fields not set stay null, and build throws IllegalStateException naming them.
     */
    private String accountId;
    private String parentId;
    private DradavelResourceDescriptor resource;

    /**
     * Setters do no checking and return this for chaining; a null argument here is caught only
     * later, by build.
     */
    @Override
    public StorageFileService.StorageFileCreateParams.StorageFileCreateParamsBuilder setResource(DradavelResourceDescriptor input) {
      this.resource = input;
      return this;
    }

    @Override
    public StorageFileService.StorageFileCreateParams.StorageFileCreateParamsBuilder accountId(String input) {
      this.accountId = input;
      return this;
    }

    @Override
    public StorageFileService.StorageFileCreateParams build() {
      // Each null field appends a space and its name, so with accountId and resource unset the
      // message reads "Missing required properties: accountId resource". The checks run in field
      // order, not in the order the setters were called.
      String missing = "";
      if (accountId == null) {
        missing += " accountId";
      }
      if (parentId == null) {
        missing += " parentId";
      }
      if (resource == null) {
        missing += " resource";
      }
      // Only when no name was appended does build go on to construct the request.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StorageFileService_CreateParams(accountId, parentId, resource);
    }

    @Override
    public StorageFileService.StorageFileCreateParams.StorageFileCreateParamsBuilder parentId(String input) {
      this.parentId = input;
      return this;
    }
  }
}
