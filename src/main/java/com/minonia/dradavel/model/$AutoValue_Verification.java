package com.minonia.dradavel.model;

abstract class $AutoValue_Verification extends Verification {

  private final Boolean enabled;

  $AutoValue_Verification(
      Boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "Verification{"
        + "enabled=" + enabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Verification) {
      Verification that = (Verification) o;
      // Comparison uses Boolean.equals, so null equals only null, and false does not equal null.
      return (this.enabled == null ? that.getEnabled() == null : this.enabled.equals(that.getEnabled()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked values: null gives 1 * 1000003 = 1000003. TRUE has hash 1231 and gives 1000003 ^ 1231
    // = 1001100. FALSE has hash 1237 and gives 1001110.
    int h = 1;
    h *= 1000003;
    h ^= (enabled == null) ? 0 : enabled.hashCode();
    return h;
  }

  static class Builder implements Verification.Builder {
    private Boolean enabled;
    Builder() {
    }
    @Override
    public Verification.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public Verification build() {
      return new AutoValue_Verification(
          this.enabled);
    }
  }
}
