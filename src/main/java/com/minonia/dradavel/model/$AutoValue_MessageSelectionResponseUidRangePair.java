/*
 * Pairs a destination uid range with a source uid range as an immutable value; equality and
 * hashing rely on UidRange's own equals and hashCode for each side. A Builder sets either range,
 * or toBuilder starts one from an existing pair, and build hands both ranges to the concrete
 * subclass.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MessageSelectionResponseUidRangePair extends MessageSelectionResponseUidRangePair {

  private final UidRange destUidRange;
  private final UidRange srcUidRange;

  $AutoValue_MessageSelectionResponseUidRangePair(
      UidRange destUidRange,
      UidRange srcUidRange) {
    this.destUidRange = destUidRange;
    this.srcUidRange = srcUidRange;
  }

  @Override
  @SerializedName("destUidRange")
  public UidRange getDestUidRange() {
    return destUidRange;
  }

  @Override
  @SerializedName("srcUidRange")
  public UidRange getSrcUidRange() {
    return srcUidRange;
  }

  @Override
  public String toString() {
    // Each range is rendered by its own toString, or as "null" when unset.
    return "MessageSelectionResponseUidRangePair{"
        + "destUidRange=" + destUidRange + ", "
        + "srcUidRange=" + srcUidRange
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageSelectionResponseUidRangePair) {
      MessageSelectionResponseUidRangePair that = (MessageSelectionResponseUidRangePair) o;
      // Null is handled per side: a pair with only srcUidRange set equals another only if that
      // one's destUidRange is also null and its srcUidRange is equal.
      return ((this.destUidRange == null) ? (that.getDestUidRange() == null) : this.destUidRange.equals(that.getDestUidRange()))
           && ((this.srcUidRange == null) ? (that.getSrcUidRange() == null) : this.srcUidRange.equals(that.getSrcUidRange()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (destUidRange == null) ? 0 : destUidRange.hashCode();
    h$ *= 1000003;
    // With both ranges null the result is 1000003 * 1000003, which wraps in int arithmetic to
    // -721379959.
    h$ ^= (srcUidRange == null) ? 0 : srcUidRange.hashCode();
    return h$;
  }

  @Override
  public MessageSelectionResponseUidRangePair.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MessageSelectionResponseUidRangePair.Builder {
    private UidRange destUidRange;
    private UidRange srcUidRange;
    /**
     * Starts with both ranges null, and build accepts that without complaint.
     */
    Builder() {
    }
    private Builder(MessageSelectionResponseUidRangePair source) {
      this.destUidRange = source.getDestUidRange();
      this.srcUidRange = source.getSrcUidRange();
    }
    @Override
    public MessageSelectionResponseUidRangePair.Builder destUidRange(UidRange destUidRange) {
      this.destUidRange = destUidRange;
      return this;
    }
    @Override
    public MessageSelectionResponseUidRangePair.Builder srcUidRange(UidRange srcUidRange) {
      this.srcUidRange = srcUidRange;
      return this;
    }
    @Override
    public MessageSelectionResponseUidRangePair build() {
      return new AutoValue_MessageSelectionResponseUidRangePair(
          this.destUidRange,
          this.srcUidRange);
    }
  }

}
