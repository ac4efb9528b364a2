/*
 * Holds one mail filter rule as an immutable value: an any-or-all mode, a name, an ImmutableList
 * of MailFilterCondition, a MailFilterActions value and an enabled flag. Instances come from the
 * nested Builder. toBuilder seeds a new Builder from an existing rule, so a copy with some values
 * changed can be built without touching the original. Each getter carries a Gson @SerializedName
 * key equal to its property name. equals, hashCode and toString read the same five fields.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailFilterRule extends MailFilterRule {

  private final MailFilterRuleAnyOrAll anyOrAll;
  private final String name;
  /**
   * Because the type is ImmutableList, the conditions cannot be altered through this reference. A
   * null list is still accepted and stored.
   */
  private final ImmutableList<MailFilterCondition> conditions;
  private final MailFilterActions actions;
  private final Boolean enabled;

  $AutoValue_MailFilterRule(
      MailFilterRuleAnyOrAll anyOrAll,
      String name,
      ImmutableList<MailFilterCondition> conditions,
      MailFilterActions actions,
      Boolean enabled) {
    this.anyOrAll = anyOrAll;
    this.name = name;
    this.conditions = conditions;
    this.actions = actions;
    this.enabled = enabled;
  }

  @SerializedName("anyOrAll")
  @Override
  public MailFilterRuleAnyOrAll getAnyOrAll() {
    return anyOrAll;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("conditions")
  @Override
  public ImmutableList<MailFilterCondition> getConditions() {
    return conditions;
  }

  @SerializedName("actions")
  @Override
  public MailFilterActions getActions() {
    return actions;
  }

  @SerializedName("enabled")
  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "MailFilterRule{"
        + "anyOrAll=" + anyOrAll + ", "
        + "name=" + name + ", "
        + "conditions=" + conditions + ", "
        + "actions=" + actions + ", "
        + "enabled=" + enabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFilterRule) {
      MailFilterRule that = (MailFilterRule) o;
      // Each field is compared null-safely against any MailFilterRule through its getters.
      // Conditions match only when the lists hold equal elements in the same order, per the List
      // equality contract.
      return ((this.anyOrAll == null) ? (that.getAnyOrAll() == null) : this.anyOrAll.equals(that.getAnyOrAll()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.conditions == null) ? (that.getConditions() == null) : this.conditions.equals(that.getConditions()))
           && ((this.actions == null) ? (that.getActions() == null) : this.actions.equals(that.getActions()))
           && ((this.enabled == null) ? (that.getEnabled() == null) : this.enabled.equals(that.getEnabled()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as MailFilterConfig: multiply by 1000003, then XOR in each field's
    // hash, with null counted as 0, in declaration order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (anyOrAll == null) ? 0 : this.anyOrAll.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : this.name.hashCode();
    h$ *= 1000003;
    h$ ^= (conditions == null) ? 0 : this.conditions.hashCode();
    h$ *= 1000003;
    h$ ^= (actions == null) ? 0 : this.actions.hashCode();
    h$ *= 1000003;
    h$ ^= (enabled == null) ? 0 : this.enabled.hashCode();
    return h$;
  }

  @Override
  public MailFilterRule.Builder toBuilder() {
    return new $AutoValue_MailFilterRule.Builder(this);
  }

  static class Builder implements MailFilterRule.Builder {
    private MailFilterRuleAnyOrAll anyOrAll;
    private String name;
    private ImmutableList<MailFilterCondition> conditions;
    private MailFilterActions actions;
    private Boolean enabled;
    /**
     * A builder created here starts with every value null.
     */
    Builder() {
    }
    /**
     * Copies all five values from source. The conditions list reference is shared, which is
     * harmless because it cannot change. Later setter calls replace values only in this builder,
     * never in source.
     */
    private Builder(MailFilterRule source) {
      this.anyOrAll = source.getAnyOrAll();
      this.name = source.getName();
      this.conditions = source.getConditions();
      this.actions = source.getActions();
      this.enabled = source.getEnabled();
    }
    @Override
    public MailFilterRule.Builder anyOrAll(MailFilterRuleAnyOrAll anyOrAll) {
      this.anyOrAll = anyOrAll;
      return this;
    }
    @Override
    public MailFilterRule.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public MailFilterRule.Builder conditions(ImmutableList<MailFilterCondition> conditions) {
      this.conditions = conditions;
      return this;
    }
    @Override
    public MailFilterRule.Builder actions(MailFilterActions actions) {
      this.actions = actions;
      return this;
    }
    @Override
    public MailFilterRule.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public MailFilterRule build() {
      return new AutoValue_MailFilterRule(
          this.anyOrAll,
          this.name,
          this.conditions,
          this.actions,
          this.enabled);
    }
  }

}
