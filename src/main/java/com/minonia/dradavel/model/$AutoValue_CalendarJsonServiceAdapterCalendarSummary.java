/*
 * Describes one calendar as an immutable value: visibility, colour, name, personal, read-only and
 * primary flags, an id and a sharing URL. Each getter carries a JSON key equal to its property
 * name. Builder collects the eight fields and build hands them, in constructor order, to
 * AutoValue_CalendarJsonServiceAdapterCalendarSummary. toBuilder seeds a new Builder from an
 * existing summary, so a copy can be changed field by field and rebuilt while the original stays
 * as it was.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CalendarJsonServiceAdapterCalendarSummary extends CalendarJsonServiceAdapterCalendarSummary {

  /**
   * The flags are Boolean rather than boolean, so each may be null, which equals and hashCode
   * treat as distinct from both true and false.
   */
  private final Boolean visible;

  private final String color;

  private final String name;

  private final Boolean personal;

  private final Boolean readOnly;

  private final String id;

  private final String sharingUrl;

  private final Boolean primary;

  $AutoValue_CalendarJsonServiceAdapterCalendarSummary(
      Boolean visible,
      String color,
      String name,
      Boolean personal,
      Boolean readOnly,
      String id,
      String sharingUrl,
      Boolean primary) {
    this.visible = visible;
    this.color = color;
    this.name = name;
    this.personal = personal;
    this.readOnly = readOnly;
    this.id = id;
    this.sharingUrl = sharingUrl;
    this.primary = primary;
  }

  @SerializedName("visible")
  @Override

  public Boolean getVisible() {
    return visible;
  }

  @SerializedName("color")
  @Override

  public String getColor() {
    return color;
  }

  @SerializedName("name")
  @Override

  public String getName() {
    return name;
  }

  @SerializedName("personal")
  @Override

  public Boolean getPersonal() {
    return personal;
  }

  @SerializedName("readOnly")
  @Override

  public Boolean getReadOnly() {
    return readOnly;
  }

  @SerializedName("id")
  @Override

  public String getId() {
    return id;
  }

  @SerializedName("sharingUrl")
  @Override

  public String getSharingUrl() {
    return sharingUrl;
  }

  @SerializedName("primary")
  @Override

  public Boolean getPrimary() {
    return primary;
  }

  @Override
  public String toString() {
    // Every field is printed in declaration order, with null ones shown as the text "null".
    return "CalendarJsonServiceAdapterCalendarSummary{"
        + "visible=" + visible + ", "
        + "color=" + color + ", "
        + "name=" + name + ", "
        + "personal=" + personal + ", "
        + "readOnly=" + readOnly + ", "
        + "id=" + id + ", "
        + "sharingUrl=" + sharingUrl + ", "
        + "primary=" + primary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalendarJsonServiceAdapterCalendarSummary) {
      CalendarJsonServiceAdapterCalendarSummary that = (CalendarJsonServiceAdapterCalendarSummary) o;
      // Fields are compared in declaration order, and the && chain stops at the first mismatch.
      // Differing visible flags therefore end the check before any string is compared.
      return (this.visible == null ? that.getVisible() == null : this.visible.equals(that.getVisible()))
           && (this.color == null ? that.getColor() == null : this.color.equals(that.getColor()))
           && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
           && (this.personal == null ? that.getPersonal() == null : this.personal.equals(that.getPersonal()))
           && (this.readOnly == null ? that.getReadOnly() == null : this.readOnly.equals(that.getReadOnly()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.sharingUrl == null ? that.getSharingUrl() == null : this.sharingUrl.equals(that.getSharingUrl()))
           && (this.primary == null ? that.getPrimary() == null : this.primary.equals(that.getPrimary()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR fold over all eight fields. Boolean.hashCode gives
   * 1231 for true and 1237 for false, so a summary with visible true and every other field null
   * hashes differently from one with visible false. Field order matters: swapping the values of
   * color and name changes the result.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (visible == null) ? 0 : this.visible.hashCode();
    h *= 1000003;
    h ^= (color == null) ? 0 : this.color.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (personal == null) ? 0 : this.personal.hashCode();
    h *= 1000003;
    h ^= (readOnly == null) ? 0 : this.readOnly.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (sharingUrl == null) ? 0 : this.sharingUrl.hashCode();
    h *= 1000003;
    h ^= (primary == null) ? 0 : this.primary.hashCode();
    return h;
  }

  /**
   * Passing this to the private constructor copies the eight current getter values. Later setter
   * calls on the returned builder affect only the next build, not this object.
   */
  @Override
  public CalendarJsonServiceAdapterCalendarSummary.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements CalendarJsonServiceAdapterCalendarSummary.Builder {
    private Boolean visible;
    private String color;
    private String name;
    private Boolean personal;
    private Boolean readOnly;
    private String id;
    private String sharingUrl;
    private Boolean primary;
    /**
     * Leaves every field null and applies no defaults, so build on a fresh builder yields a
     * summary whose getters all return null.
     */
    Builder() {
    }
    /**
     * Reads through getters rather than fields, so it accepts any implementation of the abstract
     * summary type.
     */
    private Builder(CalendarJsonServiceAdapterCalendarSummary source) {
      this.visible = source.getVisible();
      this.color = source.getColor();
      this.name = source.getName();
      this.personal = source.getPersonal();
      this.readOnly = source.getReadOnly();
      this.id = source.getId();
      this.sharingUrl = source.getSharingUrl();
      this.primary = source.getPrimary();
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder visible(Boolean visible) {
      this.visible = visible;
      return this;
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder color(String color) {
      this.color = color;
      return this;
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder personal(Boolean personal) {
      this.personal = personal;
      return this;
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder readOnly(Boolean readOnly) {
      this.readOnly = readOnly;
      return this;
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder sharingUrl(String sharingUrl) {
      this.sharingUrl = sharingUrl;
      return this;
    }

    @Override
    public CalendarJsonServiceAdapterCalendarSummary.Builder primary(Boolean primary) {
      this.primary = primary;
      return this;
    }

    /**
     * Argument order must match the constructor's parameter order. The four flags are all Boolean
     * and colour, name, id and sharingUrl are all String, so swapping two of the same type would
     * still compile.
     */
    @Override
    public CalendarJsonServiceAdapterCalendarSummary build() {
      return new AutoValue_CalendarJsonServiceAdapterCalendarSummary(
          this.visible,
          this.color,
          this.name,
          this.personal,
          this.readOnly,
          this.id,
          this.sharingUrl,
          this.primary);
    }

  }

}
