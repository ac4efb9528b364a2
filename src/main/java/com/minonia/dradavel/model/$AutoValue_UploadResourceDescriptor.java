package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds an immutable upload resource descriptor with seven final fields. resolver is the only
 * required one and is checked for null both in the constructor and in the Builder's resolver
 * setter. build() also reports resolver as missing when it was never set; all other fields,
 * including id, may be null. Values flow in through chained Builder setters or through
 * toBuilder(), which copies an existing descriptor for modification.
 */
abstract class $AutoValue_UploadResourceDescriptor extends UploadResourceDescriptor {

  private final String resolver;
  private final Long size;
  private final Long estimatedSize;
  private final String filename;
  private final String contentType;
  private final SmartObject smartObject;
  private final String id;

  $AutoValue_UploadResourceDescriptor(
      String resolver,
      Long size,
      Long estimatedSize,
      String filename,
      String contentType,
      SmartObject smartObject,
      String id) {
    // The non-null resolver is an invariant that the unguarded resolver.equals and
    // resolver.hashCode calls below depend on.
    if (resolver == null) {
      throw new NullPointerException("Null resolver");
    }
    this.resolver = resolver;
    this.size = size;
    this.estimatedSize = estimatedSize;
    this.filename = filename;
    this.contentType = contentType;
    this.smartObject = smartObject;
    this.id = id;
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
  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    return "UploadResourceDescriptor{"
        + "resolver=" + resolver + ", "
        + "size=" + size + ", "
        + "estimatedSize=" + estimatedSize + ", "
        + "filename=" + filename + ", "
        + "contentType=" + contentType + ", "
        + "smartObject=" + smartObject + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any UploadResourceDescriptor through its getters, resolver first and
    // directly, then each nullable field with null matching only null.
    if (o instanceof UploadResourceDescriptor) {
      UploadResourceDescriptor that = (UploadResourceDescriptor) o;
      return this.resolver.equals(that.getResolver())
          && (this.size == null ? that.getSize() == null : this.size.equals(that.getSize()))
          && (this.estimatedSize == null ? that.getEstimatedSize() == null : this.estimatedSize.equals(that.getEstimatedSize()))
          && (this.filename == null ? that.getFilename() == null : this.filename.equals(that.getFilename()))
          && (this.contentType == null ? that.getContentType() == null : this.contentType.equals(that.getContentType()))
          && (this.smartObject == null ? that.getSmartObject() == null : this.smartObject.equals(that.getSmartObject()))
          && (this.id == null ? that.getId() == null : this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field in turn is folded in by multiplying by 1000003 and XORing in its hash, with null
    // as 0. The same seven fields as equals take part, which keeps equal objects' hashes equal.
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
    hash ^= (id == null) ? 0 : id.hashCode();
    return hash;
  }

  @Override
  public UploadResourceDescriptor.Builder toBuilder() {
    return new $AutoValue_UploadResourceDescriptor.Builder(this);
  }

  static class Builder implements UploadResourceDescriptor.Builder {
    private String resolver;
    private Long size;
    private Long estimatedSize;
    private String filename;
    private String contentType;
    private SmartObject smartObject;
    private String id;
    Builder() {
    }
    /**
     * Reads the source through its getters, so a builder can be seeded from any implementation of
     * the abstract type.
     */
    private Builder(UploadResourceDescriptor source) {
      this.resolver = source.getResolver();
      this.size = source.getSize();
      this.estimatedSize = source.getEstimatedSize();
      this.filename = source.getFilename();
      this.contentType = source.getContentType();
      this.smartObject = source.getSmartObject();
      this.id = source.getId();
    }
    @Override
    public UploadResourceDescriptor.Builder resolver(String resolver) {
      if (resolver == null) {
        throw new NullPointerException("Null resolver");
      }
      this.resolver = resolver;
      return this;
    }
    @Override
    public UploadResourceDescriptor.Builder size(Long size) {
      this.size = size;
      return this;
    }
    @Override
    public UploadResourceDescriptor.Builder estimatedSize(Long estimatedSize) {
      this.estimatedSize = estimatedSize;
      return this;
    }
    @Override
    public UploadResourceDescriptor.Builder filename(String filename) {
      this.filename = filename;
      return this;
    }
    @Override
    public UploadResourceDescriptor.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public UploadResourceDescriptor.Builder smartObject(SmartObject smartObject) {
      this.smartObject = smartObject;
      return this;
    }
    @Override
    public UploadResourceDescriptor.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public UploadResourceDescriptor build() {
      // If resolver was never set, build() throws IllegalStateException("Missing required
      // properties: resolver"). Otherwise the values are passed on to
      // AutoValue_UploadResourceDescriptor in constructor order.
      String missing = "";
      if (this.resolver == null) {
        missing += " resolver";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UploadResourceDescriptor(
          this.resolver,
          this.size,
          this.estimatedSize,
          this.filename,
          this.contentType,
          this.smartObject,
          this.id);
    }
  }

}
