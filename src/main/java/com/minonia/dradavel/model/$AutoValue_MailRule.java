/*
 * Holds an immutable mail rule: a match mode, a name, a list of conditions, the actions to take
 * and an enabled flag, none of them checked for null. Rules are assembled through the nested
 * Builder, either fresh or seeded from an existing rule via toBuilder(), and build() hands the
 * five values to the AutoValue_MailRule constructor. equals and hashCode cover all five values and
 * count two nulls as equal. Each getter carries a JSON name that matches its property.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailRule extends MailRule {

  private final MailRuleAnyOrAll anyOrAll;
  private final String name;
  /**
   * Held as an ImmutableList, so a built rule's conditions cannot be added to or removed through
   * this reference; null is still accepted.
   */
  private final ImmutableList<MailCondition> conditions;
  private final MailActions actions;
  private final Boolean enabled;

  $AutoValue_MailRule(
      MailRuleAnyOrAll anyOrAll,
      String name,
      ImmutableList<MailCondition> conditions,
      MailActions actions,
      Boolean enabled) {
    this.anyOrAll = anyOrAll;
    this.name = name;
    this.conditions = conditions;
    this.actions = actions;
    this.enabled = enabled;
  }


  @Override
  @SerializedName(value = "anyOrAll")
  public MailRuleAnyOrAll getAnyOrAll() {
    return anyOrAll;
  }

  @Override
  @SerializedName(value = "name")
  public String getName() {
    return name;
  }

  @Override
  @SerializedName(value = "conditions")
  public ImmutableList<MailCondition> getConditions() {
    return conditions;
  }

  @Override
  @SerializedName(value = "actions")
  public MailActions getActions() {
    return actions;
  }

  @Override
  @SerializedName(value = "enabled")
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "MailRule{"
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
    // Accepts any MailRule and reads it through getters, so equality depends only on the five
    // values and not on the concrete class; conditions compare element by element and in order.
    if (o instanceof MailRule) {
      MailRule that = (MailRule) o;
      return (this.anyOrAll == null ? that.getAnyOrAll() == null : this.anyOrAll.equals(that.getAnyOrAll()))
           && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
           && (this.conditions == null ? that.getConditions() == null : this.conditions.equals(that.getConditions()))
           && (this.actions == null ? that.getActions() == null : this.actions.equals(that.getActions()))
           && (this.enabled == null ? that.getEnabled() == null : this.enabled.equals(that.getEnabled()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each value's hash, or 0 for null. Because equals and
    // hashCode use the same five values, equal rules always produce the same hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (anyOrAll == null) ? 0 : anyOrAll.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (conditions == null) ? 0 : conditions.hashCode();
    h$ *= 1000003;
    h$ ^= (actions == null) ? 0 : actions.hashCode();
    h$ *= 1000003;
    h$ ^= (enabled == null) ? 0 : enabled.hashCode();
    return h$;
  }

  @Override
  public MailRule.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailRule.Builder {
    private MailRuleAnyOrAll anyOrAll;
    private String name;
    private ImmutableList<MailCondition> conditions;
    private MailActions actions;
    private Boolean enabled;

    Builder() {
    }

    /**
     * Copies the five references from the source; the conditions list is immutable, so sharing it
     * between the rule and the builder cannot let either one change the other's contents.
     */
    private Builder(MailRule source) {
      this.anyOrAll = source.getAnyOrAll();
      this.name = source.getName();
      this.conditions = source.getConditions();
      this.actions = source.getActions();
      this.enabled = source.getEnabled();
    }

    @Override
    public MailRule.Builder anyOrAll(MailRuleAnyOrAll anyOrAll) {
      this.anyOrAll = anyOrAll;
      return this;
    }

    @Override
    public MailRule.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MailRule.Builder conditions(ImmutableList<MailCondition> conditions) {
      this.conditions = conditions;
      return this;
    }

    @Override
    public MailRule.Builder actions(MailActions actions) {
      this.actions = actions;
      return this;
    }

    @Override
    public MailRule.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * Performs no validation, so an untouched builder yields a rule whose five values are all
     * null.
     */
    @Override
    public MailRule build() {
      return new AutoValue_MailRule(
          this.anyOrAll,
          this.name,
          this.conditions,
          this.actions,
          this.enabled);
    }
  }

}
