/*
 * Wraps a single ImmutableList of MailRule, built through the nested Builder, with equality, hash
 * and text taken from that list alone. The list is stored by reference and may be null. Its getter
 * carries the Gson @SerializedName key "rules".
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailFilterSettings extends MailFilterSettings {

  private final ImmutableList<MailRule> rules;

  $AutoValue_MailFilterSettings(
      ImmutableList<MailRule> rules) {
    this.rules = rules;
  }

  @SerializedName("rules")
  @Override
  public ImmutableList<MailRule> getRules() {
    return rules;
  }

  @Override
  public String toString() {
    return "MailFilterSettings{"
        + "rules=" + rules
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFilterSettings) {
      MailFilterSettings that = (MailFilterSettings) o;
      return ((this.rules == null) ? (that.getRules() == null) : this.rules.equals(that.getRules()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With rules null the result is 1 * 1000003 XOR 0 = 1000003. Otherwise the list's hash is
    // XORed into 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (rules == null) ? 0 : this.rules.hashCode();
    return h$;
  }

  /**
   * If rules is never set, build produces an instance whose list is null.
   */
  static class Builder implements MailFilterSettings.Builder {
    private ImmutableList<MailRule> rules;
    @Override
    public MailFilterSettings.Builder rules(ImmutableList<MailRule> rules) {
      this.rules = rules;
      return this;
    }
    @Override
    public MailFilterSettings build() {
      return new AutoValue_MailFilterSettings(
          this.rules);
    }
  }

}
