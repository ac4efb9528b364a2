/*
 * Holds an immutable tag of id, name and color, each of which may be null, built through a nested
 * Builder that is either fresh or seeded from an existing tag by toBuilder(). equals and hashCode
 * use all three values, so two tags with the same id but different colors are unequal.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MailTag extends MailTag {

  private final String id;
  private final String name;
  private final String color;

  $AutoValue_MailTag(
      String id,
      String name,
      String color) {
    this.id = id;
    this.name = name;
    this.color = color;
  }

  @Override
  @SerializedName(value = "id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName(value = "name")
  public String getName() {
    return name;
  }

  @Override
  @SerializedName(value = "color")
  public String getColor() {
    return color;
  }

  @Override
  public String toString() {
    return "MailTag{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "color=" + color
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any MailTag through its getters; String.equals is exact and case-sensitive, so names
    // "Work" and "work" differ.
    if (o instanceof MailTag) {
      MailTag that = (MailTag) o;
      return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
           && (this.color == null ? that.getColor() == null : this.color.equals(that.getColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order of folding matters: swapping the name and color strings generally changes the hash
    // even though the same two strings appear.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (color == null) ? 0 : color.hashCode();
    return h$;
  }

  @Override
  public MailTag.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailTag.Builder {
    private String id;
    private String name;
    private String color;

    Builder() {
    }

    private Builder(MailTag source) {
      this.id = source.getId();
      this.name = source.getName();
      this.color = source.getColor();
    }

    @Override
    public MailTag.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public MailTag.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MailTag.Builder color(String color) {
      this.color = color;
      return this;
    }

    /**
     * No value is required, so this never throws, and values that were never set stay null.
     */
    @Override
    public MailTag build() {
      return new AutoValue_MailTag(
          this.id,
          this.name,
          this.color);
    }
  }

}
