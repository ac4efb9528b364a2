/*
 * Describes one immutable file entry with value equality and a Builder. The entry holds a type
 * tag, name, id, optional thumbnail, size, content type, parent id, and an expiration date kept as
 * a string. The type is the only required field and is guarded at three points: the Builder's type
 * setter rejects null, build rejects a Builder whose type was never set, and the constructor
 * rejects null again. Because of that guarantee, equals and hashCode use type without null checks,
 * while every other field is compared null-safely. toBuilder copies all eight values into a new
 * Builder for edited copies.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StorageFile extends StorageFile {

  private final String type;
  private final String name;
  private final String id;
  /**
   * Compared with the thumbnail's own equals, so two files match only when their thumbnails match
   * field by field or are both null.
   */
  private final StorageItemThumbnail thumbnail;
  /**
   * Boxed so that a size can be absent; in equals, a null size is distinct from 0L.
   */
  private final Long size;
  private final String contentType;
  private final String parentId;
  /**
   * Held as a raw string; no parsing or format check happens here.
   */
  private final String expirationDate;

  $AutoValue_StorageFile(
      String type,
      String name,
      String id,
      StorageItemThumbnail thumbnail,
      Long size,
      String contentType,
      String parentId,
      String expirationDate) {
    // Throws NullPointerException with the message "Null type" before any field is assigned, which
    // keeps the non-null type that equals and hashCode depend on.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.name = name;
    this.id = id;
    this.thumbnail = thumbnail;
    this.size = size;
    this.contentType = contentType;
    this.parentId = parentId;
    this.expirationDate = expirationDate;
  }

  @SerializedName("@type")
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public StorageItemThumbnail getThumbnail() {
    return thumbnail;
  }

  @Override
  public Long getSize() {
    return size;
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public String getParentId() {
    return parentId;
  }

  @Override
  public String getExpirationDate() {
    return expirationDate;
  }

  @Override
  public String toString() {
    return "StorageFile{"
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "thumbnail=" + thumbnail + ", "
        + "size=" + size + ", "
        + "contentType=" + contentType + ", "
        + "parentId=" + parentId + ", "
        + "expirationDate=" + expirationDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageFile) {
      StorageFile that = (StorageFile) o;
      // type is dereferenced directly because the constructor never leaves it null; the other
      // seven fields use the null-safe pattern. Any StorageFile is compared through its getters.
      return this.type.equals(that.getType())
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.thumbnail == null) ? (that.getThumbnail() == null) : this.thumbnail.equals(that.getThumbnail()))
           && ((this.size == null) ? (that.getSize() == null) : this.size.equals(that.getSize()))
           && ((this.contentType == null) ? (that.getContentType() == null) : this.contentType.equals(that.getContentType()))
           && ((this.parentId == null) ? (that.getParentId() == null) : this.parentId.equals(that.getParentId()))
           && ((this.expirationDate == null) ? (that.getExpirationDate() == null) : this.expirationDate.equals(that.getExpirationDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // There is no null guard here for the same reason as in equals; the remaining terms hash null
    // as 0.
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
    h$ *= 1000003;
    h$ ^= (size == null) ? 0 : size.hashCode();
    h$ *= 1000003;
    h$ ^= (contentType == null) ? 0 : contentType.hashCode();
    h$ *= 1000003;
    h$ ^= (parentId == null) ? 0 : parentId.hashCode();
    h$ *= 1000003;
    h$ ^= (expirationDate == null) ? 0 : expirationDate.hashCode();
    return h$;
  }

  @Override
  public StorageFile.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements StorageFile.Builder {
    private String type;
    private String name;
    private String id;
    private StorageItemThumbnail thumbnail;
    private Long size;
    private String contentType;
    private String parentId;
    private String expirationDate;
    Builder() {
    }
    private Builder(StorageFile source) {
      this.type = source.getType();
      this.name = source.getName();
      this.id = source.getId();
      this.thumbnail = source.getThumbnail();
      this.size = source.getSize();
      this.contentType = source.getContentType();
      this.parentId = source.getParentId();
      this.expirationDate = source.getExpirationDate();
    }
    @Override
    public StorageFile.Builder type(String type) {
      // Rejects null at the setter call itself, so the failure points at the caller's line rather
      // than at a later build.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public StorageFile.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public StorageFile.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public StorageFile.Builder thumbnail(StorageItemThumbnail thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public StorageFile.Builder size(Long size) {
      this.size = size;
      return this;
    }
    @Override
    public StorageFile.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public StorageFile.Builder parentId(String parentId) {
      this.parentId = parentId;
      return this;
    }
    @Override
    public StorageFile.Builder expirationDate(String expirationDate) {
      this.expirationDate = expirationDate;
      return this;
    }
    @Override
    public StorageFile build() {
      // Collects the names of unset required properties, and only type is checked. So new
      // Builder().name("a").build() throws IllegalStateException with the message "Missing
      // required properties: type". A Builder made by toBuilder already holds a type and passes.
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StorageFile(
          this.type,
          this.name,
          this.id,
          this.thumbnail,
          this.size,
          this.contentType,
          this.parentId,
          this.expirationDate);
    }
  }

}
