/*
 * Pairs a Long offset with a Long size as two final, possibly null values. The pair can be built
 * directly, through the Builder, or by copying an existing value with toBuilder(). Equality and
 * hashing use both fields.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Pagination extends Pagination {

  private final Long offset;
  private final Long size;

  $AutoValue_Pagination(
      Long offset,
      Long size) {
    this.offset = offset;
    this.size = size;
  }

  @Override
  @SerializedName("offset")
  public Long getOffset() {
    return offset;
  }

  @Override
  @SerializedName("size")
  public Long getSize() {
    return size;
  }

  @Override
  public String toString() {
    return "Pagination{"
         + "offset=" + offset + ", "
         + "size=" + size
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Pagination) {
      Pagination that = (Pagination) o;
      return ((this.offset == null) ? (that.getOffset() == null) : this.offset.equals(that.getOffset()))
           && ((this.size == null) ? (that.getSize() == null) : this.size.equals(that.getSize()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example with both fields null: h becomes 1000003, XOR 0 leaves 1000003, then 1000003 ×
    // 1000003 = 1000006000009, which wraps to -721379959. Offset and size are mixed in different
    // positions, so swapping their values changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (offset == null) ? 0 : this.offset.hashCode();
    h *= 1000003;
    h ^= (size == null) ? 0 : this.size.hashCode();
    return h;
  }

  @Override
  public Pagination.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements Pagination.Builder {
    private Long offset;
    private Long size;
    Builder() {
    }
    private Builder(Pagination source) {
      this.offset = source.getOffset();
      this.size = source.getSize();
    }
    @Override
    public Pagination.Builder offset(Long offset) {
      this.offset = offset;
      return this;
    }
    @Override
    public Pagination.Builder size(Long size) {
      this.size = size;
      return this;
    }
    @Override
    public Pagination build() {
      // Passes offset first and then size, with no range check. Zero, negative and null values all
      // pass through unchanged.
      return new AutoValue_Pagination(
          this.offset,
          this.size);
    }
  }

}
