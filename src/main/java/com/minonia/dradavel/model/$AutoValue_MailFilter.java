/*
 * Wraps an ordered list of MailFilterRule objects as an immutable value with list-based equality
 * and hashing. Instances are built through the nested Builder, or copied and adjusted via
 * toBuilder().
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailFilter extends MailFilter {

  private final ImmutableList<MailFilterRule> rules;

  $AutoValue_MailFilter(
      ImmutableList<MailFilterRule> rules) {
    this.rules = rules;
  }

  @SerializedName("rules")
  @Override public ImmutableList<MailFilterRule> getRules() {
    return rules;
  }

  @Override
  public String toString() {
    return "MailFilter{"
        + "rules=" + rules
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFilter) {
      MailFilter that = (MailFilter) o;
      // Rules are compared element by element in order, so the same rules in a different sequence
      // form a different filter.
      return ((this.rules == null) ? (that.getRules() == null) : this.rules.equals(that.getRules()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With an empty rules list, h is 1 * 1000003 = 1000003, and XOR with the empty list's hash of
    // 1 gives 1000002. A null list leaves 1000003, so the two cases hash apart.
    int h = 1;
    h *= 1000003;
    h ^= (rules == null) ? 0 : this.rules.hashCode();
    return h;
  }

  @Override
  public MailFilter.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailFilter.Builder {
    private ImmutableList<MailFilterRule> rules;
    Builder() {
    }
    private Builder(MailFilter source) {
      this.rules = source.getRules();
    }
    @Override
    public MailFilter.Builder rules(ImmutableList<MailFilterRule> rules) {
      this.rules = rules;
      return this;
    }
    @Override
    public MailFilter build() {
      return new AutoValue_MailFilter(
          this.rules);
    }
  }

}
