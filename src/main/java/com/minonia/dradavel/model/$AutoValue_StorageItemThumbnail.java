/*
 * Holds an immutable reference made of account id, file id and type, used as the thumbnail value
 * inside StorageFile, with field-wise equality and a Builder. Unlike the file and folder types, no
 * field is required and none carries a @SerializedName annotation. Builder setters accept null
 * freely, and build passes the three values unchecked to the AutoValue_StorageItemThumbnail
 * constructor. toBuilder starts a new Builder from an existing instance.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_StorageItemThumbnail extends StorageItemThumbnail {

  private final String accountId;
  private final String fileId;
  private final String type;

  $AutoValue_StorageItemThumbnail(
      String accountId,
      String fileId,
      String type) {
    this.accountId = accountId;
    this.fileId = fileId;
    this.type = type;
  }

  @Override
  public String getAccountId() {
    return accountId;
  }

  @Override
  public String getFileId() {
    return fileId;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "StorageItemThumbnail{"
        + "accountId=" + accountId + ", "
        + "fileId=" + fileId + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StorageItemThumbnail is accepted, and each of the three fields matches when both are
    // null or equal; StorageFile.equals relies on this when it compares thumbnails.
    if (o instanceof StorageItemThumbnail) {
      StorageItemThumbnail that = (StorageItemThumbnail) o;
      return ((this.accountId == null) ? (that.getAccountId() == null) : this.accountId.equals(that.getAccountId()))
           && ((this.fileId == null) ? (that.getFileId() == null) : this.fileId.equals(that.getFileId()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With only type set to "a" (hash 97), the value goes 1, then 1000003, stays 1000003 after XOR
    // 0, wraps to -721379959 on the second multiply, stays after XOR 0, is multiplied once more,
    // and finally has 97 XORed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (accountId == null) ? 0 : accountId.hashCode();
    h$ *= 1000003;
    h$ ^= (fileId == null) ? 0 : fileId.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

  @Override
  public StorageItemThumbnail.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements StorageItemThumbnail.Builder {
    private String accountId;
    private String fileId;
    private String type;
    Builder() {
    }
    private Builder(StorageItemThumbnail source) {
      this.accountId = source.getAccountId();
      this.fileId = source.getFileId();
      this.type = source.getType();
    }
    @Override
    public StorageItemThumbnail.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }
    @Override
    public StorageItemThumbnail.Builder fileId(String fileId) {
      this.fileId = fileId;
      return this;
    }
    @Override
    public StorageItemThumbnail.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public StorageItemThumbnail build() {
      // No checks run, so a thumbnail built from an empty Builder has all three fields null.
      return new AutoValue_StorageItemThumbnail(
          this.accountId,
          this.fileId,
          this.type);
    }
  }

}
