/*
 * Holds a MessageSelection's four values (a range list, a uid list, uidnext and sort) as final
 * fields set once in the constructor, and exposes them through getters tagged with their JSON key
 * names. Equality and hashing cover all four fields in declaration order. The Builder gathers
 * values in any order, either from scratch or copied through toBuilder, before build passes them
 * to the subclass constructor.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MessageSelection extends MessageSelection {

  /**
   * The ImmutableList type means the list contents cannot change, even when a builder holds the
   * same list instance.
   */
  private final ImmutableList<UidRange> ranges;
  private final ImmutableList<Long> uids;
  private final Long uidnext;
  private final Sort sort;

  $AutoValue_MessageSelection(
      ImmutableList<UidRange> ranges,
      ImmutableList<Long> uids,
      Long uidnext,
      Sort sort) {
    this.ranges = ranges;
    this.uids = uids;
    this.uidnext = uidnext;
    this.sort = sort;
  }

  @Override
  @SerializedName("ranges")
  public ImmutableList<UidRange> getRanges() {
    return ranges;
  }

  @Override
  @SerializedName("uids")
  public ImmutableList<Long> getUids() {
    return uids;
  }

  @Override
  @SerializedName("uidnext")
  public Long getUidnext() {
    return uidnext;
  }

  @Override
  @SerializedName("sort")
  public Sort getSort() {
    return sort;
  }

  @Override
  public String toString() {
    return "MessageSelection{"
        + "ranges=" + ranges + ", "
        + "uids=" + uids + ", "
        + "uidnext=" + uidnext + ", "
        + "sort=" + sort
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageSelection) {
      MessageSelection that = (MessageSelection) o;
      // Each field is compared through the other object's getters, with null handled per field: a
      // null uidnext matches only another null uidnext, and a null list never equals an empty
      // list.
      return ((this.ranges == null) ? (that.getRanges() == null) : this.ranges.equals(that.getRanges()))
           && ((this.uids == null) ? (that.getUids() == null) : this.uids.equals(that.getUids()))
           && ((this.uidnext == null) ? (that.getUidnext() == null) : this.uidnext.equals(that.getUidnext()))
           && ((this.sort == null) ? (that.getSort() == null) : this.sort.equals(that.getSort()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each step multiplies the running value by 1000003 before XOR-ing in the next field, so the
    // order of the fields matters. The multiply may overflow int and wrap, which a hash value
    // allows.
    h$ ^= (ranges == null) ? 0 : ranges.hashCode();
    h$ *= 1000003;
    h$ ^= (uids == null) ? 0 : uids.hashCode();
    h$ *= 1000003;
    h$ ^= (uidnext == null) ? 0 : uidnext.hashCode();
    h$ *= 1000003;
    h$ ^= (sort == null) ? 0 : sort.hashCode();
    return h$;
  }

  @Override
  public MessageSelection.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MessageSelection.Builder {
    private ImmutableList<UidRange> ranges;
    private ImmutableList<Long> uids;
    private Long uidnext;
    private Sort sort;
    /**
     * Leaves every field null; build does no checks, so any field that was never set reaches the
     * constructor as null.
     */
    Builder() {
    }
    private Builder(MessageSelection source) {
      this.ranges = source.getRanges();
      this.uids = source.getUids();
      this.uidnext = source.getUidnext();
      this.sort = source.getSort();
    }
    @Override
    public MessageSelection.Builder ranges(ImmutableList<UidRange> ranges) {
      this.ranges = ranges;
      return this;
    }
    @Override
    public MessageSelection.Builder uids(ImmutableList<Long> uids) {
      this.uids = uids;
      return this;
    }
    @Override
    public MessageSelection.Builder uidnext(Long uidnext) {
      this.uidnext = uidnext;
      return this;
    }
    @Override
    public MessageSelection.Builder sort(Sort sort) {
      this.sort = sort;
      return this;
    }
    @Override
    public MessageSelection build() {
      return new AutoValue_MessageSelection(
          this.ranges,
          this.uids,
          this.uidnext,
          this.sort);
    }
  }

}
