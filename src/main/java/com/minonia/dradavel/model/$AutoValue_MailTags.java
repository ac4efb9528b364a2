/*
 * Holds an immutable page of tag results together with a total count. It is built through a nested
 * Builder or reopened with toBuilder(), and both values feed equality and hashing.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailTags extends MailTags {

  /**
   * Nothing here ties this count to the size of results, so the two may differ.
   */
  private final Long totalCount;
  private final ImmutableList<MailTag> results;

  $AutoValue_MailTags(
      Long totalCount,
      ImmutableList<MailTag> results) {
    this.totalCount = totalCount;
    this.results = results;
  }

  @Override
  @SerializedName(value = "totalCount")
  public Long getTotalCount() {
    return totalCount;
  }

  @Override
  @SerializedName(value = "results")
  public ImmutableList<MailTag> getResults() {
    return results;
  }

  @Override
  public String toString() {
    return "MailTags{"
        + "totalCount=" + totalCount + ", "
        + "results=" + results
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailTags) {
      MailTags that = (MailTags) o;
      // Long.equals compares values, so two separately boxed counts of 5 match; results must match
      // element by element and in order.
      return (this.totalCount == null ? that.getTotalCount() == null : this.totalCount.equals(that.getTotalCount()))
           && (this.results == null ? that.getResults() == null : this.results.equals(that.getResults()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (totalCount == null) ? 0 : totalCount.hashCode();
    h$ *= 1000003;
    h$ ^= (results == null) ? 0 : results.hashCode();
    return h$;
  }

  @Override
  public MailTags.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailTags.Builder {
    private Long totalCount;
    private ImmutableList<MailTag> results;

    Builder() {
    }

    private Builder(MailTags source) {
      this.totalCount = source.getTotalCount();
      this.results = source.getResults();
    }

    @Override
    public MailTags.Builder totalCount(Long totalCount) {
      this.totalCount = totalCount;
      return this;
    }

    @Override
    public MailTags.Builder results(ImmutableList<MailTag> results) {
      this.results = results;
      return this;
    }

    /**
     * Neither value is required; an untouched builder gives totalCount and results both null.
     */
    @Override
    public MailTags build() {
      return new AutoValue_MailTags(
          this.totalCount,
          this.results);
    }
  }

}
