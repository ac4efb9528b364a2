/*
 * Describes a folder listing request for one account as an immutable MailFolderService.ListParams
 * value: a starting folder path, a depth and two flags. Depth and both flags are boxed, so each
 * can be null as well as set. Equality, hashing and toString all treat null as a value of its own.
 * The builder collects the five values in any order, and build() passes them by position to
 * AutoValue_MailFolderService_ListParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class ListFoldersParams extends MailFolderService.ListParams {
  private final String accountId;
  private final String folderPath;
  /**
   * This is a boxed Long, so null stays distinct from every number, and equals compares it with
   * Long.equals against the other side's getter.
   */
  private final Long depth;
  /**
   * This is Boolean rather than boolean, which gives three states: true, false and null. A null
   * here is not equal to false.
   */
  private final Boolean details;
  private final Boolean createSpecialFolder;

  /**
   * The parameter order accountId, folderPath, depth, details, createSpecialFolder must match the
   * call in Builder.build().
   */
  ListFoldersParams(
      String accountId, String folderPath, Long depth, Boolean details, Boolean createSpecialFolder) {
    this.accountId = accountId;
    this.folderPath = folderPath;
    this.depth = depth;
    this.details = details;
    this.createSpecialFolder = createSpecialFolder;
  }

  @Override
  @SerializedName("accountId") public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("createSpecialFolder") public Boolean getCreateSpecialFolder() {
    return createSpecialFolder;
  }

  @Override
  @SerializedName("depth") public Long getDepth() {
    return depth;
  }

  @Override
  @SerializedName("details") public Boolean getDetails() {
    return details;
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
    if (o instanceof MailFolderService.ListParams) {
      MailFolderService.ListParams that = (MailFolderService.ListParams) o;
      // The five fields are compared in turn and the first mismatch ends the check. Null equals
      // only null.
      return (accountId == null ? that.getAccountId() == null : accountId.equals(that.getAccountId()))
          && (folderPath == null ? that.getFolderPath() == null : folderPath.equals(that.getFolderPath()))
          && (depth == null ? that.getDepth() == null : depth.equals(that.getDepth()))
          && (details == null ? that.getDetails() == null : details.equals(that.getDetails()))
          && (createSpecialFolder == null
              ? that.getCreateSpecialFolder() == null
              : createSpecialFolder.equals(that.getCreateSpecialFolder()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the five field hashes in constructor order, multiplying by 1000003 before each XOR.
    // With every field null, the hash is 1000003 to the fifth power wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (folderPath == null) ? 0 : folderPath.hashCode();
    h *= 1000003;
    h ^= (depth == null) ? 0 : depth.hashCode();
    h *= 1000003;
    h ^= (details == null) ? 0 : details.hashCode();
    h *= 1000003;
    h ^= (createSpecialFolder == null) ? 0 : createSpecialFolder.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ListParams{accountId=" + accountId + ", folderPath=" + folderPath + ", depth=" + depth
        + ", details=" + details + ", createSpecialFolder=" + createSpecialFolder + "}";
  }

  /**
   * No constructor is declared, so Java supplies a no-argument one. Every field stays null until
   * its setter is called, and each setter returns this builder for chaining.
   */
  static class Builder implements MailFolderService.ListParams.Builder {
    private String accountId;
    private String folderPath;
    private Long depth;
    private Boolean details;
    private Boolean createSpecialFolder;

    @Override
    public MailFolderService.ListParams.Builder setDepth(Long depth) {
      this.depth = depth;
      return this;
    }

    @Override
    public MailFolderService.ListParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailFolderService.ListParams.Builder setCreateSpecialFolder(Boolean createSpecialFolder) {
      this.createSpecialFolder = createSpecialFolder;
      return this;
    }

    @Override
    public MailFolderService.ListParams.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }

    @Override
    public MailFolderService.ListParams build() {
      // Unset values, including accountId, go through as null.
      return new AutoValue_MailFolderService_ListParams(accountId, folderPath, depth, details, createSpecialFolder);
    }

    @Override
    public MailFolderService.ListParams.Builder setDetails(Boolean details) {
      this.details = details;
      return this;
    }

  }
}
