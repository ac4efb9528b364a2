/*
 * Wraps the result of a message selection as two immutable lists of pairs (range pairs and single
 * uid pairs) plus a Boolean empty flag, each fixed at construction. equals, hashCode and toString
 * read all three fields. toBuilder seeds a Builder with the current values, so a changed copy can
 * be built while this instance stays as it is.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MessageSelectionResponse extends MessageSelectionResponse {

  private final ImmutableList<MessageSelectionResponseUidRangePair> uidRangePairs;
  private final ImmutableList<MessageSelectionResponseUidPair> uidPairs;
  /**
   * Boxed Boolean, so it has three states (TRUE, FALSE or null), and equals treats null as
   * distinct from FALSE.
   */
  private final Boolean empty;

  $AutoValue_MessageSelectionResponse(
      ImmutableList<MessageSelectionResponseUidRangePair> uidRangePairs,
      ImmutableList<MessageSelectionResponseUidPair> uidPairs,
      Boolean empty) {
    this.uidRangePairs = uidRangePairs;
    this.uidPairs = uidPairs;
    this.empty = empty;
  }

  @Override
  @SerializedName("uidRangePairs")
  public ImmutableList<MessageSelectionResponseUidRangePair> getUidRangePairs() {
    return uidRangePairs;
  }

  @Override
  @SerializedName("uidPairs")
  public ImmutableList<MessageSelectionResponseUidPair> getUidPairs() {
    return uidPairs;
  }

  @Override
  @SerializedName("empty")
  public Boolean getEmpty() {
    return empty;
  }

  @Override
  public String toString() {
    // String concatenation prints a null field as "null", and each list prints through its own
    // toString.
    return "MessageSelectionResponse{"
        + "uidRangePairs=" + uidRangePairs + ", "
        + "uidPairs=" + uidPairs + ", "
        + "empty=" + empty
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageSelectionResponse) {
      MessageSelectionResponse that = (MessageSelectionResponse) o;
      // Compares against any MessageSelectionResponse through its getters. By List equality, the
      // lists match only when they hold equal pairs in the same order.
      return ((this.uidRangePairs == null) ? (that.getUidRangePairs() == null) : this.uidRangePairs.equals(that.getUidRangePairs()))
           && ((this.uidPairs == null) ? (that.getUidPairs() == null) : this.uidPairs.equals(that.getUidPairs()))
           && ((this.empty == null) ? (that.getEmpty() == null) : this.empty.equals(that.getEmpty()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (uidRangePairs == null) ? 0 : uidRangePairs.hashCode();
    h$ *= 1000003;
    h$ ^= (uidPairs == null) ? 0 : uidPairs.hashCode();
    h$ *= 1000003;
    // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, while null adds 0, so the three
    // states each leave a different mark in this last step.
    h$ ^= (empty == null) ? 0 : empty.hashCode();
    return h$;
  }

  @Override
  public MessageSelectionResponse.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MessageSelectionResponse.Builder {
    private ImmutableList<MessageSelectionResponseUidRangePair> uidRangePairs;
    private ImmutableList<MessageSelectionResponseUidPair> uidPairs;
    private Boolean empty;
    Builder() {
    }
    /**
     * Copies references only; since the lists are immutable, the builder and the source share them
     * without either being able to alter the other.
     */
    private Builder(MessageSelectionResponse source) {
      this.uidRangePairs = source.getUidRangePairs();
      this.uidPairs = source.getUidPairs();
      this.empty = source.getEmpty();
    }
    @Override
    public MessageSelectionResponse.Builder uidRangePairs(ImmutableList<MessageSelectionResponseUidRangePair> uidRangePairs) {
      this.uidRangePairs = uidRangePairs;
      return this;
    }
    @Override
    public MessageSelectionResponse.Builder uidPairs(ImmutableList<MessageSelectionResponseUidPair> uidPairs) {
      this.uidPairs = uidPairs;
      return this;
    }
    @Override
    public MessageSelectionResponse.Builder empty(Boolean empty) {
      this.empty = empty;
      return this;
    }
    @Override
    public MessageSelectionResponse build() {
      return new AutoValue_MessageSelectionResponse(
          this.uidRangePairs,
          this.uidPairs,
          this.empty);
    }
  }

}
