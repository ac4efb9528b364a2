/*
 * Wraps one nullable Boolean, enabled, and gives it value equality against any Verification2. The
 * nested builder's build passes the flag unchecked to AutoValue_Verification, so an unset flag
 * stays null.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * Fields, accessors, equals, hashCode and builder of Verification2, extended by AutoValue_Verification.
 */
abstract class AbstractVerification extends Verification2 {
  private final Boolean enabled;

  AbstractVerification(Boolean enabled) {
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
    if (!(o instanceof Verification2)) {
      return false;
    }
    Verification2 that = (Verification2) o;
    // Objects.equals treats two nulls as equal, so two instances with enabled unset are equal.
    // Boolean.FALSE and null are not equal.
    return java.util.Objects.equals(enabled, that.getEnabled());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With one value the result is 1000003 ^ hash(enabled), so an unset flag hashes to exactly
    // 1000003.
    h = h * 1000003 ^ java.util.Objects.hashCode(enabled);
    return h;
  }

  @Override
  public String toString() {
    return "Verification{"
        + "enabled=" + enabled
        + "}";
  }

  static final class VerificationBuilderImpl implements Verification2.VerificationBuilder {
    private Boolean enabled;

    VerificationBuilderImpl() {
    }

    private VerificationBuilderImpl(Verification2 source) {
      this.enabled = source.getEnabled();
    }

    @Override
    public Verification2.VerificationBuilder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public Verification2 build() {
      return new AutoValue_Verification(this.enabled);
    }
  }
}
