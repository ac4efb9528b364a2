/*
 * Holds one nullable Boolean flag as an immutable FeatureToggle value, built only through the
 * nested builder. The builder passes whatever flag it was last given to the private constructor.
 * Equality accepts any FeatureToggle and compares only the flag, so other FeatureToggle
 * implementations with the same flag count as equal.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class AutoValue_Advertising extends FeatureToggle {

  private final Boolean enabled;

  private AutoValue_Advertising(
      Boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeatureToggle) {
      FeatureToggle that = (FeatureToggle) o;
      if (enabled == null) {
        return that.getEnabled() == null;
      }
      return enabled.equals(that.getEnabled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null flag contributes 0, so a toggle with no flag hashes to 0 ^ 1000003, which is 1000003.
    return (enabled == null ? 0 : enabled.hashCode()) ^ 1000003;
  }

  @Override
  public String toString() {
    return "Advertising{enabled=" + enabled + "}";
  }

  static final class AdvertisingBuilder implements FeatureToggle.Builder {
    private Boolean enabled;

    @Override
    public FeatureToggle build() {
      // No property is required, so building without calling enabled gives a toggle whose flag is
      // null.
      return new AutoValue_Advertising(enabled);
    }

    @Override
    public FeatureToggle.Builder enabled(
        Boolean enabled) {
      this.enabled = enabled;
      return this;
    }
  }
}
