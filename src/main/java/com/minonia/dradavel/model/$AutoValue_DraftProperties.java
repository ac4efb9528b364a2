/*
 * Holds immutable send options for a draft: three Boolean flags and two SuperUid references, any
 * of which may be null. Getters expose the fields under @SerializedName keys that match their
 * property names. equals, hashCode and toString cover all five fields in declaration order. The
 * nested Builder starts empty, or from an existing value's getters through toBuilder(). It records
 * each setter call, and build() passes the five values by position to AutoValue_DraftProperties.
 * Because the flags are Boolean objects rather than primitives, null, true and false stay distinct
 * through building and comparison.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_DraftProperties extends DraftProperties {

  /**
   * The parameter order must match the order in which build() passes values. requestSuccessDsn and
   * saveInSent are adjacent Booleans, so swapping them would still compile but would silently
   * exchange the flags.
   */
  $AutoValue_DraftProperties(Boolean requestSuccessDsn, Boolean saveInSent, SuperUid flagAnswered, Boolean requestMdn, SuperUid flagForwarded) {
    this.requestSuccessDsn = requestSuccessDsn;
    this.saveInSent = saveInSent;
    this.flagAnswered = flagAnswered;
    this.requestMdn = requestMdn;
    this.flagForwarded = flagForwarded;
  }
  private final Boolean requestSuccessDsn;
  private final Boolean saveInSent;
  private final SuperUid flagAnswered;
  private final Boolean requestMdn;
  private final SuperUid flagForwarded;

  @SerializedName("requestSuccessDsn")
  @Override public Boolean getRequestSuccessDsn() {
    return requestSuccessDsn;
  }

  @SerializedName("saveInSent")
  @Override public Boolean getSaveInSent() {
    return saveInSent;
  }

  @SerializedName("flagAnswered")
  @Override public SuperUid getFlagAnswered() {
    return flagAnswered;
  }

  @SerializedName("requestMdn")
  @Override public Boolean getRequestMdn() {
    return requestMdn;
  }

  @SerializedName("flagForwarded")
  @Override public SuperUid getFlagForwarded() {
    return flagForwarded;
  }

  @Override
  public String toString() {
    return "DraftProperties"
        + "{"
        + "requestSuccessDsn=" + requestSuccessDsn
        + ", saveInSent=" + saveInSent
        + ", flagAnswered=" + flagAnswered
        + ", requestMdn=" + requestMdn
        + ", flagForwarded=" + flagForwarded
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any DraftProperties through its getters. SuperUid fields are compared with
    // SuperUid.equals, and two nulls count as equal.
    if (o instanceof DraftProperties) {
      DraftProperties that = (DraftProperties) o;
      return ((this.requestSuccessDsn == null) ? (that.getRequestSuccessDsn() == null) : this.requestSuccessDsn.equals(that.getRequestSuccessDsn()))
           && ((this.saveInSent == null) ? (that.getSaveInSent() == null) : this.saveInSent.equals(that.getSaveInSent()))
           && ((this.flagAnswered == null) ? (that.getFlagAnswered() == null) : this.flagAnswered.equals(that.getFlagAnswered()))
           && ((this.requestMdn == null) ? (that.getRequestMdn() == null) : this.requestMdn.equals(that.getRequestMdn()))
           && ((this.flagForwarded == null) ? (that.getFlagForwarded() == null) : this.flagForwarded.equals(that.getFlagForwarded()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs one field's hash, using 0 for null. The multiply
    // before every XOR ties each hash to its field position, so the same true value in saveInSent
    // rather than requestSuccessDsn generally hashes differently.
    int h = 1;
    h *= 1000003;
    h ^= (requestSuccessDsn == null) ? 0 : this.requestSuccessDsn.hashCode();
    h *= 1000003;
    h ^= (saveInSent == null) ? 0 : this.saveInSent.hashCode();
    h *= 1000003;
    h ^= (flagAnswered == null) ? 0 : this.flagAnswered.hashCode();
    h *= 1000003;
    h ^= (requestMdn == null) ? 0 : this.requestMdn.hashCode();
    h *= 1000003;
    h ^= (flagForwarded == null) ? 0 : this.flagForwarded.hashCode();
    return h;
  }

  @Override
  public DraftProperties.Builder toBuilder() {
    return new $AutoValue_DraftProperties.Builder(this);
  }

  static class Builder implements DraftProperties.Builder {
    private Boolean requestSuccessDsn;
    private Boolean saveInSent;
    private SuperUid flagAnswered;
    private Boolean requestMdn;
    private SuperUid flagForwarded;
    Builder() {
    }
    /**
     * Copies the five references as they are, so the SuperUid objects are shared with the source
     * rather than duplicated.
     */
    private Builder(DraftProperties source) {
      this.requestSuccessDsn = source.getRequestSuccessDsn();
      this.saveInSent = source.getSaveInSent();
      this.flagAnswered = source.getFlagAnswered();
      this.requestMdn = source.getRequestMdn();
      this.flagForwarded = source.getFlagForwarded();
    }
    @Override
    public DraftProperties.Builder requestSuccessDsn(Boolean requestSuccessDsn) {
      this.requestSuccessDsn = requestSuccessDsn;
      return this;
    }
    @Override
    public DraftProperties.Builder saveInSent(Boolean saveInSent) {
      this.saveInSent = saveInSent;
      return this;
    }
    @Override
    public DraftProperties.Builder flagAnswered(SuperUid flagAnswered) {
      this.flagAnswered = flagAnswered;
      return this;
    }
    @Override
    public DraftProperties.Builder requestMdn(Boolean requestMdn) {
      this.requestMdn = requestMdn;
      return this;
    }
    @Override
    public DraftProperties.Builder flagForwarded(SuperUid flagForwarded) {
      this.flagForwarded = flagForwarded;
      return this;
    }
    @Override
    public DraftProperties build() {
      // No property is required, so build() never rejects input here, and any unset field becomes
      // null in the result.
      return new AutoValue_DraftProperties(
          this.requestSuccessDsn,
          this.saveInSent,
          this.flagAnswered,
          this.requestMdn,
          this.flagForwarded);
    }
  }

}
