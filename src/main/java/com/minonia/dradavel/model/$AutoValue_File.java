/*
 * Describes one stored file by id, name, content type and size, as an immutable value with a
 * builder. There is no toBuilder() and the Builder has no copy constructor. So every File.Builder
 * starts empty, and a changed copy must be built from scratch with all four values set again.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_File extends File {

  private final String id;

  private final String filename;

  private final String contentType;

  /**
   * A boxed Long, so an unknown size can stay null; nothing rejects negative values.
   */
  private final Long size;

  /**
   * Values are stored as given, with no null or range checks.
   */
  $AutoValue_File(
      String id,
      String filename,
      String contentType,
      Long size) {
    this.id = id;
    this.filename = filename;
    this.contentType = contentType;
    this.size = size;
  }

  @SerializedName("id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName("filename")
  @Override
  public String getFilename() {
    return filename;
  }

  @SerializedName("contentType")
  @Override
  public String getContentType() {
    return contentType;
  }

  @SerializedName("size")
  @Override
  public Long getSize() {
    return size;
  }

  @Override
  public String toString() {
    return "File{"
        + "id=" + id + ", "
        + "filename=" + filename + ", "
        + "contentType=" + contentType + ", "
        + "size=" + size
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any File implementation can match; fields are compared one by one through its getters, with
    // null matching only null.
    if (o instanceof File) {
      File that = (File) o;
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
          && ((this.filename == null) ? (that.getFilename() == null) : this.filename.equals(that.getFilename()))
          && ((this.contentType == null) ? (that.getContentType() == null) : this.contentType.equals(that.getContentType()))
          && ((this.size == null) ? (that.getSize() == null) : this.size.equals(that.getSize()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With every field null, each of the four rounds multiplies by 1000003 and XORs 0, so the
    // result is 1000003 to the fourth power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (filename == null) ? 0 : this.filename.hashCode();
    h *= 1000003;
    h ^= (contentType == null) ? 0 : this.contentType.hashCode();
    h *= 1000003;
    h ^= (size == null) ? 0 : this.size.hashCode();
    return h;
  }

  static class Builder implements File.Builder {
    private String id;
    private String filename;
    private String contentType;
    private Long size;
    /**
     * Starts with all four fields null, and build() accepts that state.
     */
    Builder() {
    }
    @Override
    public File.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public File.Builder filename(String filename) {
      this.filename = filename;
      return this;
    }
    @Override
    public File.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public File.Builder size(Long size) {
      this.size = size;
      return this;
    }
    @Override
    public File build() {
      // The order must follow the constructor: id, filename, contentType, size. The first three
      // are all String, so swapping them would compile.
      return new AutoValue_File(
          this.id,
          this.filename,
          this.contentType,
          this.size);
    }
  }

}
