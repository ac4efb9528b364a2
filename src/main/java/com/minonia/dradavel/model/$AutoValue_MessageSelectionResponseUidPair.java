/*
 * Pairs a destination uid with a source uid as an immutable value, with equality that handles null
 * per field, order-sensitive hashing and a builder for creating or copying pairs.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MessageSelectionResponseUidPair extends MessageSelectionResponseUidPair {

  private final Long destUid;
  private final Long srcUid;

  $AutoValue_MessageSelectionResponseUidPair(
      Long destUid,
      Long srcUid) {
    this.destUid = destUid;
    this.srcUid = srcUid;
  }

  @Override
  @SerializedName("destUid")
  public Long getDestUid() {
    return destUid;
  }

  @Override
  @SerializedName("srcUid")
  public Long getSrcUid() {
    return srcUid;
  }

  @Override
  public String toString() {
    return "MessageSelectionResponseUidPair{"
        + "destUid=" + destUid + ", "
        + "srcUid=" + srcUid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageSelectionResponseUidPair) {
      MessageSelectionResponseUidPair that = (MessageSelectionResponseUidPair) o;
      // Long.equals compares numeric values, so two pairs with the same uids match even when the
      // Long objects differ, where == would not.
      return ((this.destUid == null) ? (that.getDestUid() == null) : this.destUid.equals(that.getDestUid()))
           && ((this.srcUid == null) ? (that.getSrcUid() == null) : this.srcUid.equals(that.getSrcUid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both uids null: 1 * 1000003 = 1000003, XOR 0 leaves 1000003, then * 1000003 overflows
    // int to -721379959, and the final XOR 0 leaves -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (destUid == null) ? 0 : destUid.hashCode();
    h$ *= 1000003;
    h$ ^= (srcUid == null) ? 0 : srcUid.hashCode();
    return h$;
  }

  @Override
  public MessageSelectionResponseUidPair.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and unsynchronized; each setter returns this, so calls can be chained before build.
   */
  static class Builder implements MessageSelectionResponseUidPair.Builder {
    private Long destUid;
    private Long srcUid;
    Builder() {
    }
    private Builder(MessageSelectionResponseUidPair source) {
      this.destUid = source.getDestUid();
      this.srcUid = source.getSrcUid();
    }
    @Override
    public MessageSelectionResponseUidPair.Builder destUid(Long destUid) {
      this.destUid = destUid;
      return this;
    }
    @Override
    public MessageSelectionResponseUidPair.Builder srcUid(Long srcUid) {
      this.srcUid = srcUid;
      return this;
    }
    @Override
    public MessageSelectionResponseUidPair build() {
      // Passes destUid first and srcUid second, matching the constructor's parameter order.
      // Because both are Long, swapping them would compile and silently reverse the pair.
      return new AutoValue_MessageSelectionResponseUidPair(
          this.destUid,
          this.srcUid);
    }
  }

}
