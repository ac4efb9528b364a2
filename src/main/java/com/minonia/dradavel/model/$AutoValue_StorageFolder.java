/*
 * Models an immutable folder entry with a required type plus an optional name and id, following
 * the same null rules and builder flow as StorageFile. The type must be non-null: the Builder
 * setter and the constructor throw NullPointerException on null, and build throws
 * IllegalStateException if type was never set. toBuilder reads the three getters into a new
 * Builder, so a modified copy can be built without touching this instance.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StorageFolder extends StorageFolder {

  private final String type;
  private final String name;
  private final String id;

  $AutoValue_StorageFolder(
      String type,
      String name,
      String id) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.name = name;
    this.id = id;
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
  public String toString() {
    return "StorageFolder{"
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageFolder) {
      StorageFolder that = (StorageFolder) o;
      // type needs no null guard because the constructor guarantees it; name and id may be null
      // and then match only null.
      return this.type.equals(that.getType())
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Hashes type unguarded for the same reason; a folder with only type set mixes in 0 for both
    // the null name and the null id.
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    return h$;
  }

  @Override
  public StorageFolder.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements StorageFolder.Builder {
    private String type;
    private String name;
    private String id;
    Builder() {
    }
    private Builder(StorageFolder source) {
      this.type = source.getType();
      this.name = source.getName();
      this.id = source.getId();
    }
    @Override
    public StorageFolder.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public StorageFolder.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public StorageFolder.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public StorageFolder build() {
      // Yields "Missing required properties: type" when type was never set; each missing name in
      // the message is preceded by a space.
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StorageFolder(
          this.type,
          this.name,
          this.id);
    }
  }

}
