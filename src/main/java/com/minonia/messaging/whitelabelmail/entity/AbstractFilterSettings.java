/*
 * Holds a filter configuration as an immutable value assembled through the nested builder: an
 * enabled flag, three numeric limits and six string settings. The builder stages each value, and
 * build passes them to a generated subclass constructor. The resulting object exposes them through
 * getters and defines equals, hashCode and toString over all ten fields. Two fields surface under
 * other names: getFilterHeader reads filterConditionOverridesDomain and getFilterFooter reads
 * filterConditionOverridesMailReport.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class AbstractFilterSettings extends FilterSettings {
  private final Boolean enabled;
  private final Integer limit;
  private final Integer maxFilters;
  private final Integer maxFilterConditions;
  private final String filterConditionsMatches;
  private final String filterConditionInputs;
  private final String filterConditionMatches;
  private final String filterActions;
  /**
   * Read by getFilterHeader and written by setFilterHeader; no getter or setter uses this field's
   * own name.
   */
  private final String filterConditionOverridesDomain;
  /**
   * Read by getFilterFooter and written by setFilterFooter.
   */
  private final String filterConditionOverridesMailReport;

  /**
   * Six String parameters sit in a row, so a caller that swaps two of them still compiles; build
   * must follow exactly this order.
   */
  AbstractFilterSettings(Boolean enabled, Integer limit, Integer maxFilters, Integer maxFilterConditions,
      String filterConditionsMatches, String filterConditionInputs, String filterConditionMatches,
      String filterActions, String filterConditionOverridesDomain, String filterConditionOverridesMailReport) {
    this.enabled = enabled;
    this.limit = limit;
    this.maxFilters = maxFilters;
    this.maxFilterConditions = maxFilterConditions;
    this.filterConditionsMatches = filterConditionsMatches;
    this.filterConditionInputs = filterConditionInputs;
    this.filterConditionMatches = filterConditionMatches;
    this.filterActions = filterActions;
    this.filterConditionOverridesDomain = filterConditionOverridesDomain;
    this.filterConditionOverridesMailReport = filterConditionOverridesMailReport;
  }

  @java.lang.Override
  public Boolean getEnabled() {
    return enabled;
  }

  @java.lang.Override
  public Integer getMaxFilters() {
    return maxFilters;
  }

  @java.lang.Override
  public Integer getMaxFilterConditions() {
    return maxFilterConditions;
  }

  @java.lang.Override
  public Integer getLimit() {
    return limit;
  }

  @java.lang.Override
  public String getFilterConditionsMatches() {
    return filterConditionsMatches;
  }

  @java.lang.Override
  public String getFilterConditionInputs() {
    return filterConditionInputs;
  }

  @java.lang.Override
  public String getFilterConditionMatches() {
    return filterConditionMatches;
  }

  @java.lang.Override
  public String getFilterActions() {
    return filterActions;
  }

  @java.lang.Override
  public String getFilterHeader() {
    return filterConditionOverridesDomain;
  }

  @java.lang.Override
  public String getFilterFooter() {
    return filterConditionOverridesMailReport;
  }

  @java.lang.Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FilterSettings) {
      FilterSettings that = (FilterSettings) o;
      // Reads the other side only through getters, so any FilterSettings implementation can
      // compare equal. Each pair matches when both are null or when equals holds, and the chain
      // stops at the first mismatch.
      return (enabled == null ? that.getEnabled() == null : enabled.equals(that.getEnabled()))
          && (limit == null ? that.getLimit() == null : limit.equals(that.getLimit()))
          && (maxFilters == null ? that.getMaxFilters() == null : maxFilters.equals(that.getMaxFilters()))
          && (maxFilterConditions == null
              ? that.getMaxFilterConditions() == null
              : maxFilterConditions.equals(that.getMaxFilterConditions()))
          && (filterConditionsMatches == null
              ? that.getFilterConditionsMatches() == null
              : filterConditionsMatches.equals(that.getFilterConditionsMatches()))
          && (filterConditionInputs == null
              ? that.getFilterConditionInputs() == null
              : filterConditionInputs.equals(that.getFilterConditionInputs()))
          && (filterConditionMatches == null
              ? that.getFilterConditionMatches() == null
              : filterConditionMatches.equals(that.getFilterConditionMatches()))
          && (filterActions == null
              ? that.getFilterActions() == null
              : filterActions.equals(that.getFilterActions()))
          && (filterConditionOverridesDomain == null
              ? that.getFilterHeader() == null
              : filterConditionOverridesDomain.equals(that.getFilterHeader()))
          && (filterConditionOverridesMailReport == null
              ? that.getFilterFooter() == null
              : filterConditionOverridesMailReport.equals(that.getFilterFooter()));
    }
    return false;
  }

  @java.lang.Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR fold over the ten fields, in the order equals
    // checks them, with a null field adding 0. For example, with enabled true the first step gives
    // 1000003 ^ 1231, because Boolean.hashCode of true is 1231.
    int h = 1;
    h *= 1000003;
    h ^= (enabled == null) ? 0 : enabled.hashCode();
    h *= 1000003;
    h ^= (limit == null) ? 0 : limit.hashCode();
    h *= 1000003;
    h ^= (maxFilters == null) ? 0 : maxFilters.hashCode();
    h *= 1000003;
    h ^= (maxFilterConditions == null) ? 0 : maxFilterConditions.hashCode();
    h *= 1000003;
    h ^= (filterConditionsMatches == null) ? 0 : filterConditionsMatches.hashCode();
    h *= 1000003;
    h ^= (filterConditionInputs == null) ? 0 : filterConditionInputs.hashCode();
    h *= 1000003;
    h ^= (filterConditionMatches == null) ? 0 : filterConditionMatches.hashCode();
    h *= 1000003;
    h ^= (filterActions == null) ? 0 : filterActions.hashCode();
    h *= 1000003;
    h ^= (filterConditionOverridesDomain == null) ? 0 : filterConditionOverridesDomain.hashCode();
    h *= 1000003;
    h ^= (filterConditionOverridesMailReport == null) ? 0 : filterConditionOverridesMailReport.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    // Labels use the field names, so the header and footer values print as
    // filterConditionOverridesDomain and filterConditionOverridesMailReport, not under their
    // getter names.
    return "FilterSettings{enabled=" + enabled + ", limit=" + limit + ", maxFilters=" + maxFilters
        + ", maxFilterConditions=" + maxFilterConditions
        + ", filterConditionsMatches=" + filterConditionsMatches + ", filterConditionInputs=" + filterConditionInputs
        + ", filterConditionMatches=" + filterConditionMatches
        + ", filterActions=" + filterActions + ", filterConditionOverridesDomain=" + filterConditionOverridesDomain
        + ", filterConditionOverridesMailReport=" + filterConditionOverridesMailReport + "}";
  }

  /** Builder for {@link FilterSettings}. */
  static class AbstractFilterSettingsBuilder implements FilterSettings.FilterSettingsBuilder {
    /**
     * Fields here are declared in a different order from the constructor; only the argument list
     * in build fixes which value lands where.
     */
    private java.lang.Boolean enabled;
    private Integer limit;
    private Integer maxFilters;
    private Integer maxFilterConditions;
    private String filterActions;
    private String filterConditionsMatches;
    private String filterConditionInputs;
    private String filterConditionMatches;
    private String filterConditionOverridesDomain;
    private String filterConditionOverridesMailReport;


    /**
     * Header and footer are the only settings whose builder setters carry the set prefix; the rest
     * use bare property names.
     */
    @java.lang.Override
    public FilterSettings.FilterSettingsBuilder setFilterHeader(String filterHeader) {
      this.filterConditionOverridesDomain = filterHeader;
      return this;
    }

    @java.lang.Override
    public FilterSettings.FilterSettingsBuilder setFilterFooter(String filterFooter) {
      this.filterConditionOverridesMailReport = filterFooter;
      return this;
    }

    @java.lang.Override
    public FilterSettings build() {
      // Ten positional arguments, six of them Strings, go in the order the AbstractFilterSettings
      // constructor declares. No value is checked, so any setter never called passes null.
      return new AutoValue_FilterSettings(

              enabled,

              limit,

              maxFilters,

              maxFilterConditions,

              filterConditionsMatches,

              filterConditionInputs,

              filterConditionMatches,

              filterActions,

              filterConditionOverridesDomain,

              filterConditionOverridesMailReport);
    }

    /**
     * Each setter overwrites the staged value and returns the same builder, so calls chain and a
     * repeated call keeps only its last value.
     */
    @java.lang.Override public FilterSettings.FilterSettingsBuilder enabled(final Boolean enabled){
      this.enabled = enabled;
      return this;
    }

    @java.lang.Override public FilterSettings.FilterSettingsBuilder filterActions(final String filterActions){
      this.filterActions = filterActions;
      return this;
    }

    @java.lang.Override public FilterSettings.FilterSettingsBuilder filterConditionInputs(final String filterConditionInputs){
      this.filterConditionInputs = filterConditionInputs;
      return this;
    }

    @java.lang.Override public FilterSettings.FilterSettingsBuilder filterConditionMatches(final String filterConditionMatches){
      this.filterConditionMatches = filterConditionMatches;
      return this;
    }

    @java.lang.Override public FilterSettings.FilterSettingsBuilder filterConditionsMatches(final String filterConditionsMatches){
      this.filterConditionsMatches = filterConditionsMatches;
      return this;
    }

    /**
     * limit, maxFilters and maxFilterConditions accept any Integer, including null or negative
     * values; nothing in this builder bounds them.
     */
    @java.lang.Override public FilterSettings.FilterSettingsBuilder limit(final Integer limit){
      this.limit = limit;
      return this;
    }

    @java.lang.Override public FilterSettings.FilterSettingsBuilder maxFilterConditions(final Integer maxFilterConditions){
      this.maxFilterConditions = maxFilterConditions;
      return this;
    }

    @java.lang.Override public FilterSettings.FilterSettingsBuilder maxFilters(final Integer maxFilters){
      this.maxFilters = maxFilters;
      return this;
    }
  }
}
