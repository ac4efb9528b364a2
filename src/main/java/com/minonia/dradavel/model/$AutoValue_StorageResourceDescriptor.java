/*
 * Holds an immutable storage resource descriptor: nine final fields are set once in the
 * constructor, read through getters, and compared, hashed and printed field by field. Only
 * resolver is required. The constructor and the builder's resolver setter both reject null, and
 * build() reports resolver as missing if it was never set; every other field may stay null. The
 * nested Builder gathers values through chained setters. toBuilder() seeds a new Builder from an
 * existing descriptor, so a caller can change a few fields and build a fresh instance with
 * build().
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StorageResourceDescriptor extends StorageResourceDescriptor {

  private final String resolver;
  private final Long size;
  private final Long estimatedSize;
  private final String filename;
  private final String contentType;
  private final SmartObject smartObject;
  private final String accountId;
  private final String fileId;
  private final StorageResourceType type;

  $AutoValue_StorageResourceDescriptor(
      String resolver,
      Long size,
      Long estimatedSize,
      String filename,
      String contentType,
      SmartObject smartObject,
      String accountId,
      String fileId,
      StorageResourceType type) {
    // Rejecting a null resolver here is what lets equals and hashCode call resolver.equals and
    // resolver.hashCode without a null guard.
    if (resolver == null) {
      throw new NullPointerException("Null resolver");
    }
    this.resolver = resolver;
    this.size = size;
    this.estimatedSize = estimatedSize;
    this.filename = filename;
    this.contentType = contentType;
    this.smartObject = smartObject;
    this.accountId = accountId;
    this.fileId = fileId;
    this.type = type;
  }

  @SerializedName("@resolver")
  @Override
  public String getResolver() {
    return resolver;
  }

  @Override
  public Long getSize() {
    return size;
  }

  @Override
  public Long getEstimatedSize() {
    return estimatedSize;
  }

  @Override
  public String getFilename() {
    return filename;
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public SmartObject getSmartObject() {
    return smartObject;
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
  public StorageResourceType getType() {
    return type;
  }

  @Override
  public String toString() {
    return "StorageResourceDescriptor{"
        + "resolver=" + resolver + ", "
        + "size=" + size + ", "
        + "estimatedSize=" + estimatedSize + ", "
        + "filename=" + filename + ", "
        + "contentType=" + contentType + ", "
        + "smartObject=" + smartObject + ", "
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
    // The other object is read only through its getters, so it can be any
    // StorageResourceDescriptor subclass. Each nullable field matches when both sides are null or
    // when equals holds; null against a non-null value is unequal.
    if (o instanceof StorageResourceDescriptor) {
      StorageResourceDescriptor that = (StorageResourceDescriptor) o;
      return this.resolver.equals(that.getResolver())
          && (this.size == null ? that.getSize() == null : this.size.equals(that.getSize()))
          && (this.estimatedSize == null ? that.getEstimatedSize() == null : this.estimatedSize.equals(that.getEstimatedSize()))
          && (this.filename == null ? that.getFilename() == null : this.filename.equals(that.getFilename()))
          && (this.contentType == null ? that.getContentType() == null : this.contentType.equals(that.getContentType()))
          && (this.smartObject == null ? that.getSmartObject() == null : this.smartObject.equals(that.getSmartObject()))
          && (this.accountId == null ? that.getAccountId() == null : this.accountId.equals(that.getAccountId()))
          && (this.fileId == null ? that.getFileId() == null : this.fileId.equals(that.getFileId()))
          && (this.type == null ? that.getType() == null : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // field's hash, with null counting as 0. Field order therefore matters, and int overflow
    // simply wraps. This mixes the same fields that equals compares, so equal descriptors get
    // equal hashes.
    int hash = 1;
    hash *= 1000003;
    hash ^= resolver.hashCode();
    hash *= 1000003;
    hash ^= (size == null) ? 0 : size.hashCode();
    hash *= 1000003;
    hash ^= (estimatedSize == null) ? 0 : estimatedSize.hashCode();
    hash *= 1000003;
    hash ^= (filename == null) ? 0 : filename.hashCode();
    hash *= 1000003;
    hash ^= (contentType == null) ? 0 : contentType.hashCode();
    hash *= 1000003;
    hash ^= (smartObject == null) ? 0 : smartObject.hashCode();
    hash *= 1000003;
    hash ^= (accountId == null) ? 0 : accountId.hashCode();
    hash *= 1000003;
    hash ^= (fileId == null) ? 0 : fileId.hashCode();
    hash *= 1000003;
    hash ^= (type == null) ? 0 : type.hashCode();
    return hash;
  }

  @Override
  public StorageResourceDescriptor.Builder toBuilder() {
    // The copy holds the same field references, so the new builder and this descriptor share any
    // mutable SmartObject.
    return new $AutoValue_StorageResourceDescriptor.Builder(this);
  }

  static class Builder implements StorageResourceDescriptor.Builder {
    private String resolver;
    private Long size;
    private Long estimatedSize;
    private String filename;
    private String contentType;
    private SmartObject smartObject;
    private String accountId;
    private String fileId;
    private StorageResourceType type;
    Builder() {
    }
    /**
     * Reads through the source's getters rather than its fields, so any StorageResourceDescriptor
     * implementation can seed a builder.
     */
    private Builder(StorageResourceDescriptor source) {
      this.resolver = source.getResolver();
      this.size = source.getSize();
      this.estimatedSize = source.getEstimatedSize();
      this.filename = source.getFilename();
      this.contentType = source.getContentType();
      this.smartObject = source.getSmartObject();
      this.accountId = source.getAccountId();
      this.fileId = source.getFileId();
      this.type = source.getType();
    }
    @Override
    public StorageResourceDescriptor.Builder resolver(String resolver) {
      // Fails at the setter call rather than at build(), so a null resolver never reaches the
      // builder state.
      if (resolver == null) {
        throw new NullPointerException("Null resolver");
      }
      this.resolver = resolver;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder size(Long size) {
      this.size = size;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder estimatedSize(Long estimatedSize) {
      this.estimatedSize = estimatedSize;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder filename(String filename) {
      this.filename = filename;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder smartObject(SmartObject smartObject) {
      this.smartObject = smartObject;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder fileId(String fileId) {
      this.fileId = fileId;
      return this;
    }
    @Override
    public StorageResourceDescriptor.Builder type(StorageResourceType type) {
      this.type = type;
      return this;
    }
    @Override
    public StorageResourceDescriptor build() {
      // Collects the names of unset required properties. Only resolver can be listed here, so new
      // Builder().build() throws IllegalStateException("Missing required properties: resolver"),
      // while builders with resolver set pass all other nulls through.
      String missing = "";
      if (this.resolver == null) {
        missing += " resolver";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StorageResourceDescriptor(
          this.resolver,
          this.size,
          this.estimatedSize,
          this.filename,
          this.contentType,
          this.smartObject,
          this.accountId,
          this.fileId,
          this.type);
    }
  }

}
