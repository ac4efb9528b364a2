/*
 * Holds one mail alias as five immutable, nullable values (notes, name, id, preferredName,
 * defaultAlias) and gives it value semantics: equals and hashCode cover every field, and toString
 * lists them all. New instances come from the nested Builder, whose build() hands the collected
 * values to AutoValue_MailAlias. toBuilder() seeds a Builder from an existing alias, so one field
 * can be changed and a new object built while the original stays as it was.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MailAlias extends MailAlias {

  private final String notes;
  private final String name;
  private final String id;
  private final String preferredName;
  /**
   * defaultAlias is a boxed Boolean, so null (not set) stays distinct from false through equals,
   * hashCode and toString.
   */
  private final Boolean defaultAlias;

  $AutoValue_MailAlias(
      String notes,
      String name,
      String id,
      String preferredName,
      Boolean defaultAlias) {
    this.notes = notes;
    this.name = name;
    this.id = id;
    this.preferredName = preferredName;
    this.defaultAlias = defaultAlias;
  }

  @SerializedName("notes")
  @Override public String getNotes() {
    return notes;
  }

  @SerializedName("name")
  @Override public String getName() {
    return name;
  }

  @SerializedName("id")
  @Override public String getId() {
    return id;
  }

  @SerializedName("preferredName")
  @Override public String getPreferredName() {
    return preferredName;
  }

  @SerializedName("defaultAlias")
  @Override public Boolean getDefaultAlias() {
    return defaultAlias;
  }

  @Override
  public String toString() {
    return "MailAlias{"
        + "notes=" + notes + ", "
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "preferredName=" + preferredName + ", "
        + "defaultAlias=" + defaultAlias
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailAlias) {
      MailAlias that = (MailAlias) o;
      // Each field of this object is compared with the other side's getter rather than its field,
      // so any MailAlias with equal values matches. A null field only equals a null value, and a
      // null o fails the instanceof test and returns false.
      return ((this.notes == null) ? (that.getNotes() == null) : this.notes.equals(that.getNotes()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.preferredName == null) ? (that.getPreferredName() == null) : this.preferredName.equals(that.getPreferredName()))
           && ((this.defaultAlias == null) ? (that.getDefaultAlias() == null) : this.defaultAlias.equals(that.getDefaultAlias()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Start at 1, then for each field in declaration order multiply by 1000003 and XOR in the
    // field's hash, with null adding 0. Int overflow wraps silently, and moving a field changes
    // every resulting hash.
    h *= 1000003;
    h ^= (notes == null) ? 0 : this.notes.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (preferredName == null) ? 0 : this.preferredName.hashCode();
    h *= 1000003;
    h ^= (defaultAlias == null) ? 0 : this.defaultAlias.hashCode();
    return h;
  }

  @Override
  public MailAlias.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailAlias.Builder {
    private String notes;
    private String name;
    private String id;
    private String preferredName;
    private Boolean defaultAlias;
    Builder() {
    }
    /**
     * Copies the current values by reading the source's getters, so later setter calls on the
     * Builder change only the Builder.
     */
    private Builder(MailAlias source) {
      this.notes = source.getNotes();
      this.name = source.getName();
      this.id = source.getId();
      this.preferredName = source.getPreferredName();
      this.defaultAlias = source.getDefaultAlias();
    }
    @Override
    public MailAlias.Builder notes(String notes) {
      this.notes = notes;
      return this;
    }
    @Override
    public MailAlias.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public MailAlias.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public MailAlias.Builder preferredName(String preferredName) {
      this.preferredName = preferredName;
      return this;
    }
    @Override
    public MailAlias.Builder defaultAlias(Boolean defaultAlias) {
      this.defaultAlias = defaultAlias;
      return this;
    }
    @Override
    public MailAlias build() {
      // The first four arguments are all Strings, so swapping their order would still compile but
      // store each value in the wrong property. No property is checked, so any unset one is passed
      // as null. Calling build() again yields another independent instance with the Builder's
      // current values.
      return new AutoValue_MailAlias(
          this.notes,
          this.name,
          this.id,
          this.preferredName,
          this.defaultAlias);
    }
  }

}
