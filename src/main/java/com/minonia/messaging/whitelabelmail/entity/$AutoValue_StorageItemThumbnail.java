/*
 * Immutable value holder for three string fields, accountId, fileId and type, with value-based
 * equality, hashing and a readable toString. Instances come from the nested Builder. Its build()
 * passes whatever the builder holds to the AutoValue_StorageItemThumbnail constructor, so unset
 * fields stay null and nothing is validated.
 */
package com.minonia.messaging.whitelabelmail.entity;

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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the other object's getters, so any StorageItemThumbnail subclass
    // with equal field values counts as equal. Each field is compared null-safely.
    if (o instanceof StorageItemThumbnail) {
      StorageItemThumbnail that = (StorageItemThumbnail) o;
      return (this.accountId == null ? that.getAccountId() == null : this.accountId.equals(that.getAccountId()))
          && (this.fileId == null ? that.getFileId() == null : this.fileId.equals(that.getFileId()))
          && (this.type == null ? that.getType() == null : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each step multiplies by 1000003 and then XORs in a field hash, with null
    // counting as 0, so field order matters. With accountId null, the value after the first two
    // steps is 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (accountId == null) ? 0 : this.accountId.hashCode();
    h$ *= 1000003;
    h$ ^= (fileId == null) ? 0 : this.fileId.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Example output: StorageItemThumbnail{accountId=a1, fileId=f1, type=null}.
    return "StorageItemThumbnail{"
        + "accountId=" + accountId + ", "
        + "fileId=" + fileId + ", "
        + "type=" + type
        + "}";
  }

  /**
   * The builder is mutable and unsynchronized, and its setters return this for chaining. build()
   * may be called repeatedly, each time producing a new instance from the current values.
   */
  static class Builder implements StorageItemThumbnail.StorageItemThumbnailBuilder{
    private String accountId;

    private String fileId;

    private String type;

    @Override
    public StorageItemThumbnail.StorageItemThumbnailBuilder accountId(String accountId) {
      Builder builderInstance = this;
      builderInstance.accountId = accountId;
      return builderInstance;
    }

    @Override
    public StorageItemThumbnail build() {
      Builder builderInstance = this;
      return new AutoValue_StorageItemThumbnail(
          builderInstance.accountId,
              builderInstance.fileId,
              builderInstance.type);
    }

    @Override
    public StorageItemThumbnail.StorageItemThumbnailBuilder fileId(String fileId) {
      Builder builderInstance = this;
      builderInstance.fileId = fileId;
      return builderInstance;
    }

    @Override
    public StorageItemThumbnail.StorageItemThumbnailBuilder type(String type) {
      Builder builderInstance = this;
      builderInstance.type = type;
      return builderInstance;
    }
  }

}
