/*
 * Holds nine values for mail filter configuration: a Boolean flag, three Integers, four Strings
 * and a MailFilterConditionOverrides. Callers set values one by one on the nested Builder, and
 * build passes them all at once to AutoValue_MailFilterConfig. This class's constructor only
 * stores them, and each getter returns the stored reference unchanged. equals, hashCode and
 * toString all read the same nine fields. Adding a field therefore means changing the fields,
 * constructor, Builder, build and all three of those methods together, keeping the same order
 * everywhere.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_MailFilterConfig extends MailFilterConfig {

  /**
   * Any of these fields may be null, since nothing checks the arguments. Because the types are
   * boxed, an unset value (null) stays distinct from zero or false.
   */
  private final Boolean enabled;
  private final Integer limit;
  private final Integer maxFilters;
  private final Integer maxFilterConditions;
  private final String filterConditionsMatches;
  private final String filterConditionInputs;
  private final String filterConditionMatches;
  private final String filterActions;
  private final MailFilterConditionOverrides filterConditionOverrides;

  /**
   * The class is abstract, so this constructor runs only from a subclass. Arguments are stored as
   * given, with no checks or copies, and their order must match the order in which build passes
   * them.
   */
  $AutoValue_MailFilterConfig(
      Boolean enabled,
      Integer limit,
      Integer maxFilters,
      Integer maxFilterConditions,
      String filterConditionsMatches,
      String filterConditionInputs,
      String filterConditionMatches,
      String filterActions,
      MailFilterConditionOverrides filterConditionOverrides) {
    this.enabled = enabled;
    this.limit = limit;
    this.maxFilters = maxFilters;
    this.maxFilterConditions = maxFilterConditions;
    this.filterConditionsMatches = filterConditionsMatches;
    this.filterConditionInputs = filterConditionInputs;
    this.filterConditionMatches = filterConditionMatches;
    this.filterActions = filterActions;
    this.filterConditionOverrides = filterConditionOverrides;
  }

  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public Integer getLimit() {
    return limit;
  }

  @Override
  public Integer getMaxFilters() {
    return maxFilters;
  }

  @Override
  public Integer getMaxFilterConditions() {
    return maxFilterConditions;
  }

  @Override
  public String getFilterConditionsMatches() {
    return filterConditionsMatches;
  }

  @Override
  public String getFilterConditionInputs() {
    return filterConditionInputs;
  }

  @Override
  public String getFilterConditionMatches() {
    return filterConditionMatches;
  }

  @Override
  public String getFilterActions() {
    return filterActions;
  }

  @Override
  public MailFilterConditionOverrides getFilterConditionOverrides() {
    return filterConditionOverrides;
  }

  @Override
  public String toString() {
    // Every field is printed, and a null shows as the text null, for example
    // MailFilterConfig{enabled=true, limit=null, ...}.
    return "MailFilterConfig{"
        + "enabled=" + enabled + ", "
        + "limit=" + limit + ", "
        + "maxFilters=" + maxFilters + ", "
        + "maxFilterConditions=" + maxFilterConditions + ", "
        + "filterConditionsMatches=" + filterConditionsMatches + ", "
        + "filterConditionInputs=" + filterConditionInputs + ", "
        + "filterConditionMatches=" + filterConditionMatches + ", "
        + "filterActions=" + filterActions + ", "
        + "filterConditionOverrides=" + filterConditionOverrides
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MailFilterConfig is accepted, not only this class. The other object is read through its
    // getters, so a different implementation compares equal when all nine values match.
    if (o instanceof MailFilterConfig) {
      MailFilterConfig that = (MailFilterConfig) o;
      // Each field is compared null-safely. Two nulls match, and a null never matches a non-null,
      // so enabled null differs from enabled false. Otherwise the field type's own equals decides.
      // The && chain stops at the first mismatch.
      return ((this.enabled == null) ? (that.getEnabled() == null) : this.enabled.equals(that.getEnabled()))
           && ((this.limit == null) ? (that.getLimit() == null) : this.limit.equals(that.getLimit()))
           && ((this.maxFilters == null) ? (that.getMaxFilters() == null) : this.maxFilters.equals(that.getMaxFilters()))
           && ((this.maxFilterConditions == null) ? (that.getMaxFilterConditions() == null) : this.maxFilterConditions.equals(that.getMaxFilterConditions()))
           && ((this.filterConditionsMatches == null) ? (that.getFilterConditionsMatches() == null) : this.filterConditionsMatches.equals(that.getFilterConditionsMatches()))
           && ((this.filterConditionInputs == null) ? (that.getFilterConditionInputs() == null) : this.filterConditionInputs.equals(that.getFilterConditionInputs()))
           && ((this.filterConditionMatches == null) ? (that.getFilterConditionMatches() == null) : this.filterConditionMatches.equals(that.getFilterConditionMatches()))
           && ((this.filterActions == null) ? (that.getFilterActions() == null) : this.filterActions.equals(that.getFilterActions()))
           && ((this.filterConditionOverrides == null) ? (that.getFilterConditionOverrides() == null) : this.filterConditionOverrides.equals(that.getFilterConditionOverrides()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1. For each field in declaration order it multiplies by 1000003 and then
    // XORs in that field's hash, using 0 for null. Int overflow wraps silently. The fixed order
    // means swapping two values usually changes the result. Objects that equals calls equal get
    // equal hashes, because both methods use the same fields and the same null handling.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (enabled == null) ? 0 : this.enabled.hashCode();
    h$ *= 1000003;
    h$ ^= (limit == null) ? 0 : this.limit.hashCode();
    h$ *= 1000003;
    h$ ^= (maxFilters == null) ? 0 : this.maxFilters.hashCode();
    h$ *= 1000003;
    h$ ^= (maxFilterConditions == null) ? 0 : this.maxFilterConditions.hashCode();
    h$ *= 1000003;
    h$ ^= (filterConditionsMatches == null) ? 0 : this.filterConditionsMatches.hashCode();
    h$ *= 1000003;
    h$ ^= (filterConditionInputs == null) ? 0 : this.filterConditionInputs.hashCode();
    h$ *= 1000003;
    h$ ^= (filterConditionMatches == null) ? 0 : this.filterConditionMatches.hashCode();
    h$ *= 1000003;
    h$ ^= (filterActions == null) ? 0 : this.filterActions.hashCode();
    h$ *= 1000003;
    h$ ^= (filterConditionOverrides == null) ? 0 : this.filterConditionOverrides.hashCode();
    return h$;
  }

  /**
   * The Builder is mutable and unsynchronized. Each setter overwrites one value and returns this
   * for chaining. Any value whose setter is never called stays null in the built object.
   */
  static class Builder implements MailFilterConfig.Builder {
    private Boolean enabled;
    private Integer limit;
    private Integer maxFilters;
    private Integer maxFilterConditions;
    private String filterConditionsMatches;
    private String filterConditionInputs;
    private String filterConditionMatches;
    private String filterActions;
    private MailFilterConditionOverrides filterConditionOverrides;
    @Override
    public MailFilterConfig.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public MailFilterConfig.Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }
    @Override
    public MailFilterConfig.Builder maxFilters(Integer maxFilters) {
      this.maxFilters = maxFilters;
      return this;
    }
    @Override
    public MailFilterConfig.Builder maxFilterConditions(Integer maxFilterConditions) {
      this.maxFilterConditions = maxFilterConditions;
      return this;
    }
    @Override
    public MailFilterConfig.Builder filterConditionsMatches(String filterConditionsMatches) {
      this.filterConditionsMatches = filterConditionsMatches;
      return this;
    }
    @Override
    public MailFilterConfig.Builder filterConditionInputs(String filterConditionInputs) {
      this.filterConditionInputs = filterConditionInputs;
      return this;
    }
    @Override
    public MailFilterConfig.Builder filterConditionMatches(String filterConditionMatches) {
      this.filterConditionMatches = filterConditionMatches;
      return this;
    }
    @Override
    public MailFilterConfig.Builder filterActions(String filterActions) {
      this.filterActions = filterActions;
      return this;
    }
    @Override
    public MailFilterConfig.Builder filterConditionOverrides(MailFilterConditionOverrides filterConditionOverrides) {
      this.filterConditionOverrides = filterConditionOverrides;
      return this;
    }
    @Override
    public MailFilterConfig build() {
      // Each call creates a new instance from the current values. A builder can therefore be
      // reused, and later setter calls do not affect objects already built.
      return new AutoValue_MailFilterConfig(
          this.enabled,
          this.limit,
          this.maxFilters,
          this.maxFilterConditions,
          this.filterConditionsMatches,
          this.filterConditionInputs,
          this.filterConditionMatches,
          this.filterActions,
          this.filterConditionOverrides);
    }
  }

}
