/*
 * Wraps an immutable, possibly null list of mail rules, built through a nested Builder or reopened
 * with toBuilder(); equality and hashing rest on that list alone.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailRules extends MailRules {

  private final ImmutableList<MailRule> rules;

  $AutoValue_MailRules(
      ImmutableList<MailRule> rules) {
    this.rules = rules;
  }

  @Override
  @SerializedName(value = "rules")
  public ImmutableList<MailRule> getRules() {
    return rules;
  }

  @Override
  public String toString() {
    return "MailRules{"
        + "rules=" + rules
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailRules) {
      MailRules that = (MailRules) o;
      // The lists match only when they hold equal rules in the same order; two null lists count as
      // equal.
      return (this.rules == null ? that.getRules() == null : this.rules.equals(that.getRules()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With rules null, the result is 1 * 1000003 ^ 0 = 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (rules == null) ? 0 : rules.hashCode();
    return h$;
  }

  @Override
  public MailRules.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailRules.Builder {
    private ImmutableList<MailRule> rules;

    Builder() {
    }

    private Builder(MailRules source) {
      this.rules = source.getRules();
    }

    @Override
    public MailRules.Builder rules(ImmutableList<MailRule> rules) {
      this.rules = rules;
      return this;
    }

    @Override
    public MailRules build() {
      return new AutoValue_MailRules(
          this.rules);
    }
  }

}
