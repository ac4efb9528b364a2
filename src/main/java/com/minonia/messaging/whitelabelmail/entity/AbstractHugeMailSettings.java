/*
 * Holds an enabled flag and a maximum file size for huge mail as an immutable value. It is staged
 * through the nested builder and created by build, with equals, hashCode and toString covering
 * both fields.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class AbstractHugeMailSettings extends HugeMailSettings {
  private final Boolean enabled;
  /**
   * Boxed Long, so a size whose setter was never called is carried as null rather than 0.
   */
  private final Long maxFileSize;

  AbstractHugeMailSettings(Boolean enabled, Long maxFileSize) {
    this.enabled = enabled;
    this.maxFileSize = maxFileSize;
  }

  @java.lang.Override
  public Boolean getEnabled() {
    return enabled;
  }

  @java.lang.Override
  public Long getMaxFileSize() {
    return maxFileSize;
  }

  @java.lang.Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HugeMailSettings) {
      HugeMailSettings that = (HugeMailSettings) o;
      // Boxed values compare with equals, so two distinct Long instances holding the same size
      // match, and null matches only null.
      return (enabled == null ? that.getEnabled() == null : enabled.equals(that.getEnabled()))
          && (maxFileSize == null ? that.getMaxFileSize() == null : maxFileSize.equals(that.getMaxFileSize()));
    }
    return false;
  }

  @java.lang.Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (enabled == null) ? 0 : enabled.hashCode();
    h *= 1000003;
    // Long.hashCode XORs the high and low 32 bits together, so large sizes can collide in the
    // hash; equals still tells them apart.
    h ^= (maxFileSize == null) ? 0 : maxFileSize.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    return "HugeMailSettings{enabled=" + enabled + ", maxFileSize=" + maxFileSize + "}";
  }

  /** Builder for {@link HugeMailSettings}. */
  static class AbstractHugeMailSettingsBuilder implements HugeMailSettings.HugeMailSettingsBuilder {
    private java.lang.Boolean enabled;
    private java.lang.Long maxFileSize;


    @java.lang.Override
    public HugeMailSettings.HugeMailSettingsBuilder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }


    @java.lang.Override
    public HugeMailSettings.HugeMailSettingsBuilder maxFileSize(Long maxFileSize) {
      this.maxFileSize = maxFileSize;
      return this;
    }


    @java.lang.Override
    public HugeMailSettings build() {
      // Passes enabled, then maxFileSize; either is null if its setter was never called.
      return new AutoValue_HugeMailSettings(
          enabled,
          maxFileSize);
    }
  }
}
