/*
 * Holds the two nullable alias-settings values, enabled and limit, and gives them value semantics.
 * equals, hashCode and toString work from both fields. The nested builder gathers the values one
 * at a time and creates AutoValue_AliasSettings from them.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * Fields, accessors, equals, hashCode and builder of AliasSettings, extended by AutoValue_AliasSettings.
 */
abstract class AbstractAliasSettings extends AliasSettings {
  private final Boolean enabled;
  private final Integer limit;

  AbstractAliasSettings(Boolean enabled, Integer limit) {
    this.enabled = enabled;
    this.limit = limit;
  }

  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public Integer getLimit() {
    return limit;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AliasSettings can compare equal, not only this subclass, because the other side's values
    // are read through its getters.
    if (!(o instanceof AliasSettings)) {
      return false;
    }
    AliasSettings that = (AliasSettings) o;
    return java.util.Objects.equals(enabled, that.getEnabled())
        && java.util.Objects.equals(limit, that.getLimit());
  }

  @Override
  public int hashCode() {
    // Nulls hash as 0 and the products wrap on overflow. With both fields null, h goes 1 → 1000003
    // → 1000003 × 1000003 wrapped to int, which is -721379959.
    int h = 1;
    h = h * 1000003 ^ java.util.Objects.hashCode(enabled);
    h = h * 1000003 ^ java.util.Objects.hashCode(limit);
    return h;
  }

  @Override
  public String toString() {
    return "AliasSettings{"
        + "enabled=" + enabled
        + ", limit=" + limit
        + "}";
  }

  static final class AbstractAliasSettingsBuilder implements AliasSettings.AliasSettingsBuilder {
    private Boolean enabled;
    private Integer limit;

    AbstractAliasSettingsBuilder() {
    }

    private AbstractAliasSettingsBuilder(AliasSettings source) {
      this.enabled = source.getEnabled();
      this.limit = source.getLimit();
    }

    @Override
    public AliasSettings.AliasSettingsBuilder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public AliasSettings.AliasSettingsBuilder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public AliasSettings build() {
      // Nothing is required here, so build never fails, and either value may be null in the
      // result.
      return new AutoValue_AliasSettings(this.enabled, this.limit);
    }
  }
}
