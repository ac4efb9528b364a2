/*
 * Describes an immutable account record of name, id, type and a string-to-string properties map,
 * with field-wise equality and a Builder for creating and copying instances. Values flow from
 * Builder setters into build, which hands them to the AutoValue_StorageAccount constructor.
 * toBuilder runs the reverse path by reading the getters into a fresh Builder. No field is
 * checked, so any of the four may be null.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableMap;

abstract class $AutoValue_StorageAccount extends StorageAccount {

  private final String name;
  private final String id;
  private final String type;
  /**
   * As an ImmutableMap, the properties cannot be changed through this reference, so sharing one
   * map between instances and builders keeps every holder consistent.
   */
  private final ImmutableMap<String, String> properties;

  $AutoValue_StorageAccount(
      String name,
      String id,
      String type,
      ImmutableMap<String, String> properties) {
    this.name = name;
    this.id = id;
    this.type = type;
    this.properties = properties;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName("type")
  @Override
  public String getType() {
    return type;
  }

  @SerializedName("properties")
  @Override
  public ImmutableMap<String, String> getProperties() {
    return properties;
  }

  @Override
  public String toString() {
    return "StorageAccount{"
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "properties=" + properties
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StorageAccount is accepted and read through its getters. Properties compare by map
    // equality, so two maps with the same entries match regardless of their order.
    if (o instanceof StorageAccount) {
      StorageAccount that = (StorageAccount) o;
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.properties == null) ? (that.getProperties() == null) : this.properties.equals(that.getProperties()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field's hash, or 0 for null, in the same field order
    // equals uses. The properties term is the map hash, the sum of its entry hashes, so like
    // equals it does not depend on entry order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (properties == null) ? 0 : properties.hashCode();
    return h$;
  }

  @Override
  public StorageAccount.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements StorageAccount.Builder {
    private String name;
    private String id;
    private String type;
    private ImmutableMap<String, String> properties;
    Builder() {
    }
    private Builder(StorageAccount source) {
      this.name = source.getName();
      this.id = source.getId();
      this.type = source.getType();
      // Keeps the source's map reference as is; since it is an ImmutableMap, later use of this
      // Builder cannot alter it.
      this.properties = source.getProperties();
    }
    @Override
    public StorageAccount.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public StorageAccount.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public StorageAccount.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public StorageAccount.Builder properties(ImmutableMap<String, String> properties) {
      this.properties = properties;
      return this;
    }
    @Override
    public StorageAccount build() {
      // Performs no checks, so a properties value that was never set stays null rather than
      // becoming an empty map.
      return new AutoValue_StorageAccount(
          this.name,
          this.id,
          this.type,
          this.properties);
    }
  }

}
