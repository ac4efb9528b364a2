/*
 * Holds whether large-file mail handling is enabled and its maximum file size as an immutable
 * two-property value, assembled through Builder and compared by value.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_MailHugeMailSettings extends MailHugeMailSettings {

  private final Boolean enabled;
  private final Long maxFileSize;

  $AutoValue_MailHugeMailSettings(
      Boolean enabled,
      Long maxFileSize) {
    this.enabled = enabled;
    this.maxFileSize = maxFileSize;
  }

  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public Long getMaxFileSize() {
    return maxFileSize;
  }

  @Override
  public String toString() {
    return "MailHugeMailSettings{"
        + "enabled=" + enabled + ", "
        + "maxFileSize=" + maxFileSize
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailHugeMailSettings) {
      MailHugeMailSettings that = (MailHugeMailSettings) o;
      // Null-safe per property and accepts any MailHugeMailSettings implementation, reading the
      // other side through its getters.
      return ((this.enabled == null) ? (that.getEnabled() == null) : this.enabled.equals(that.getEnabled()))
           && ((this.maxFileSize == null) ? (that.getMaxFileSize() == null) : this.maxFileSize.equals(that.getMaxFileSize()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked case with both properties null: 1 times 1000003 is 1000003, XOR 0 keeps it, times
    // 1000003 is 1000006000009, which wraps to -721379959 as an int, and XOR 0 leaves that as the
    // result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (enabled == null) ? 0 : this.enabled.hashCode();
    h$ *= 1000003;
    h$ ^= (maxFileSize == null) ? 0 : this.maxFileSize.hashCode();
    return h$;
  }

  static class Builder implements MailHugeMailSettings.Builder {
    private Boolean enabled;
    private Long maxFileSize;

    Builder() {
    }

    @Override
    public MailHugeMailSettings.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public MailHugeMailSettings.Builder maxFileSize(Long maxFileSize) {
      this.maxFileSize = maxFileSize;
      return this;
    }

    @Override
    public MailHugeMailSettings build() {
      // Properties that were never set pass through as null; each call returns a new object.
      return new AutoValue_MailHugeMailSettings(
          this.enabled,
          this.maxFileSize);
    }
  }

}
