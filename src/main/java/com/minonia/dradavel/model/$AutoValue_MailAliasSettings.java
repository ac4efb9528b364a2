/*
 * Holds alias settings as an on/off flag and a numeric limit, both nullable boxes, with
 * value-based equals, hashCode and toString. Instances are made only through the nested Builder,
 * which has no toBuilder() copy path.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_MailAliasSettings extends MailAliasSettings {

  private final Boolean enabled;
  private final Integer limit;

  $AutoValue_MailAliasSettings(
      Boolean enabled,
      Integer limit) {
    this.enabled = enabled;
    this.limit = limit;
  }

  @Override public Boolean getEnabled() {
    return enabled;
  }

  @Override public Integer getLimit() {
    return limit;
  }

  @Override
  public String toString() {
    // For enabled=true and limit=5 the text is MailAliasSettings{enabled=true, limit=5}, and null
    // values print as "null".
    return "MailAliasSettings{"
        + "enabled=" + enabled + ", "
        + "limit=" + limit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailAliasSettings) {
      MailAliasSettings that = (MailAliasSettings) o;
      return ((this.enabled == null) ? (that.getEnabled() == null) : this.enabled.equals(that.getEnabled()))
           && ((this.limit == null) ? (that.getLimit() == null) : this.limit.equals(that.getLimit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked case with both fields null: h becomes 1000003, then 1000003 * 1000003 wraps in int
    // arithmetic to -721379959, and XOR with 0 leaves it there.
    int h = 1;
    h *= 1000003;
    h ^= (enabled == null) ? 0 : this.enabled.hashCode();
    h *= 1000003;
    h ^= (limit == null) ? 0 : this.limit.hashCode();
    return h;
  }

  static class Builder implements MailAliasSettings.Builder {
    private Boolean enabled;
    private Integer limit;
    Builder() {
    }
    @Override
    public MailAliasSettings.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public MailAliasSettings.Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }
    @Override
    public MailAliasSettings build() {
      return new AutoValue_MailAliasSettings(
          this.enabled,
          this.limit);
    }
  }

}
