/*
 * Holds the eight properties of a calendar as final fields that are set once by the constructor
 * and exposed through getters overriding Calendar2. Equality, hashing and the text form all use
 * the same eight fields in the same order, so two calendars are equal exactly when every field
 * matches or is null on both sides. The nested builder gathers values through chained setters.
 * When build is called, it hands them in constructor order to AutoValue_Calendar without checking
 * any of them, so an unset field arrives as null.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class Calendar3 extends Calendar2 {

  private final Boolean visible;
  private final String color;
  private final String name;
  private final Boolean personal;
  private final Boolean readOnly;
  private final String id;
  private final String sharingUrl;
  private final Boolean primary;

  /**
   * The constructor takes its values in the order visible, color, name, personal, readOnly, id,
   * sharingUrl, primary, and callers such as the builder must keep this order. Several parameters
   * share a type, so a swap still compiles and silently moves a value to another getter.
   */
  Calendar3(Boolean visible, String color, String name, Boolean personal, Boolean readOnly,
            String id, String sharingUrl, Boolean primary) {
    this.visible = visible;
    this.color = color;
    this.name = name;
    this.personal = personal;
    this.readOnly = readOnly;
    this.id = id;
    this.sharingUrl = sharingUrl;
    this.primary = primary;
  }

  @Override
  public String getColor() {
    return color;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Boolean getPersonal() {
    return personal;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Calendar2, not only this class, and reads the other side through its getters, so
    // it compares against every implementation that reports the same eight values. Each field is
    // compared null-safely: null matches only null, and otherwise equals decides.
    if (o instanceof Calendar2) {
      Calendar2 that = (Calendar2) o;
      return ((this.visible == null) ? (that.getVisible() == null) : this.visible.equals(that.
              getVisible()))
              && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.
              getColor()))
              && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.
              getName()))
              && ((this.personal == null) ? (that.getPersonal() == null) : this.personal.equals(that.
              getPersonal()))
              && ((this.readOnly == null) ? (that.getReadOnly() == null) : this.readOnly.equals(that.
              getReadOnly()))
              && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
              && ((this.sharingUrl == null) ? (that.getSharingUrl() == null)
              : this.sharingUrl.equals(that.getSharingUrl()))
              && ((this.primary == null) ? (that.getPrimary() == null) : this.primary.equals(that.
              getPrimary()));
    }
    return false;
  }

  @Override
  public Boolean getPrimary() {
    return primary;
  }

  @Override
  public Boolean getReadOnly() {
    return readOnly;
  }

  @Override
  public String getSharingUrl() {
    return sharingUrl;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, counting null as 0; int overflow simply wraps. With every field null, the
    // result is eight multiplications by 1000003 wrapped to an int. Equal calendars have equal
    // fields, so they get equal hashes.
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

  @Override
  public Boolean getVisible() {
    return visible;
  }

  @Override
  public String toString() {
    return "Calendar{"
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

  /**
   * A mutable builder whose fields all start null. Each setter overwrites one field and returns
   * the same builder so calls can chain, and the last call for a field wins.
   */
  static class CalendarBuilder implements Builder {
    private Boolean visible;
    private String color;
    private String name;
    private Boolean personal;
    private Boolean readOnly;
    private String id;
    private String sharingUrl;
    private Boolean primary;

    @Override
    public Builder color(String color) {
      this.color = color;
      return this;
    }

    @Override
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public Builder personal(Boolean personal) {
      this.personal = personal;
      return this;
    }

    @Override
    public Builder visible(Boolean visible) {
      this.visible = visible;
      return this;
    }

    @Override
    public Builder readOnly(Boolean readOnly) {
      this.readOnly = readOnly;
      return this;
    }

    @Override
    public Builder sharingUrl(String sharingUrl) {
      this.sharingUrl = sharingUrl;
      return this;
    }

    @Override
    public Builder primary(Boolean primary) {
      this.primary = primary;
      return this;
    }

    @Override
    public Calendar2 build() {
      return new AutoValue_Calendar(visible, color, name, personal, readOnly, id, sharingUrl,
              primary);
    }
  }
}
