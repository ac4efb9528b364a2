/*
 * Holds an immutable pair of a folder path and a numeric uid, both optional and stored as given.
 * equals and hashCode are value-based and null-safe, so two SuperUid objects with the same path
 * and uid are interchangeable as map keys. Instances are built through the chained Builder.
 * toBuilder() copies an existing value into a new Builder for modification.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_SuperUid extends SuperUid {

  private final String folderPath;
  private final Long uid;

  $AutoValue_SuperUid(
      String folderPath,
      Long uid) {
    this.folderPath = folderPath;
    this.uid = uid;
  }

  @SerializedName("folderPath")
  @Override
  public String getFolderPath() {
    return folderPath;
  }

  @SerializedName("uid")
  @Override
  public Long getUid() {
    return uid;
  }

  @Override
  public String toString() {
    return "SuperUid{"
        + "folderPath=" + folderPath + ", "
        + "uid=" + uid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SuperUid) {
      SuperUid that = (SuperUid) o;
      return (this.folderPath == null ? that.getFolderPath() == null : this.folderPath.equals(that.getFolderPath()))
          && (this.uid == null ? that.getUid() == null : this.uid.equals(that.getUid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null, the result is 1000003 squared wrapped to int, which is -721379959.
    // Any non-null field is XORed in after its multiplication step.
    int hash = 1;
    hash *= 1000003;
    hash ^= (folderPath == null) ? 0 : folderPath.hashCode();
    hash *= 1000003;
    hash ^= (uid == null) ? 0 : uid.hashCode();
    return hash;
  }

  @Override
  public SuperUid.Builder toBuilder() {
    return new $AutoValue_SuperUid.Builder(this);
  }

  static class Builder implements SuperUid.Builder {
    private String folderPath;
    private Long uid;
    Builder() {
    }
    private Builder(SuperUid source) {
      this.folderPath = source.getFolderPath();
      this.uid = source.getUid();
    }
    @Override
    public SuperUid.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }
    @Override
    public SuperUid.Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }
    @Override
    public SuperUid build() {
      return new AutoValue_SuperUid(
          this.folderPath,
          this.uid);
    }
  }

}
