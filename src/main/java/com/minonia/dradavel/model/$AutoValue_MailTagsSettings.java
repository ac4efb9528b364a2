/*
 * Holds immutable tag limits, an enabled flag and three integer maxima, and every value may be
 * null. Instances come from the nested Builder, whose fields start null and are set by chained
 * calls before build(). The getters here carry no JSON name annotation, and equals and hashCode
 * cover all four values.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_MailTagsSettings extends MailTagsSettings {

  private final Boolean enabled;
  /**
   * Boxed so that null can mean unset; no range is enforced, so a maxTags of 0 or -1 is stored as
   * given.
   */
  private final Integer maxTagNameLength;
  private final Integer maxTags;
  private final Integer maxTagsPerMessage;

  $AutoValue_MailTagsSettings(
      Boolean enabled,
      Integer maxTagNameLength,
      Integer maxTags,
      Integer maxTagsPerMessage) {
    this.enabled = enabled;
    this.maxTagNameLength = maxTagNameLength;
    this.maxTags = maxTags;
    this.maxTagsPerMessage = maxTagsPerMessage;
  }

  @Override
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public Integer getMaxTagNameLength() {
    return maxTagNameLength;
  }

  @Override
  public Integer getMaxTags() {
    return maxTags;
  }

  @Override
  public Integer getMaxTagsPerMessage() {
    return maxTagsPerMessage;
  }

  @Override
  public String toString() {
    return "MailTagsSettings{"
        + "enabled=" + enabled + ", "
        + "maxTagNameLength=" + maxTagNameLength + ", "
        + "maxTags=" + maxTags + ", "
        + "maxTagsPerMessage=" + maxTagsPerMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailTagsSettings) {
      MailTagsSettings that = (MailTagsSettings) o;
      // Integer.equals compares values, so two separately boxed limits of 20 match; two nulls also
      // match.
      return (this.enabled == null ? that.getEnabled() == null : this.enabled.equals(that.getEnabled()))
           && (this.maxTagNameLength == null ? that.getMaxTagNameLength() == null : this.maxTagNameLength.equals(that.getMaxTagNameLength()))
           && (this.maxTags == null ? that.getMaxTags() == null : this.maxTags.equals(that.getMaxTags()))
           && (this.maxTagsPerMessage == null ? that.getMaxTagsPerMessage() == null : this.maxTagsPerMessage.equals(that.getMaxTagsPerMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With only enabled set to true, the first step gives 1000003 ^ 1231 (Boolean.TRUE's hash),
    // and each remaining null value folds in as 0 after a further multiply by 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (enabled == null) ? 0 : enabled.hashCode();
    h$ *= 1000003;
    h$ ^= (maxTagNameLength == null) ? 0 : maxTagNameLength.hashCode();
    h$ *= 1000003;
    h$ ^= (maxTags == null) ? 0 : maxTags.hashCode();
    h$ *= 1000003;
    h$ ^= (maxTagsPerMessage == null) ? 0 : maxTagsPerMessage.hashCode();
    return h$;
  }


  /**
   * Created through the implicit no-argument constructor; every setter accepts null and returns
   * this for chaining.
   */
  static class Builder implements MailTagsSettings.Builder {
    private Boolean enabled;
    private Integer maxTagNameLength;
    private Integer maxTags;
    private Integer maxTagsPerMessage;

    @Override
    public MailTagsSettings.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public MailTagsSettings.Builder maxTagNameLength(Integer maxTagNameLength) {
      this.maxTagNameLength = maxTagNameLength;
      return this;
    }

    @Override
    public MailTagsSettings.Builder maxTags(Integer maxTags) {
      this.maxTags = maxTags;
      return this;
    }

    @Override
    public MailTagsSettings.Builder maxTagsPerMessage(Integer maxTagsPerMessage) {
      this.maxTagsPerMessage = maxTagsPerMessage;
      return this;
    }

    /**
     * Performs no checks, so it always succeeds and each unset value comes out null.
     */
    @Override
    public MailTagsSettings build() {
      return new AutoValue_MailTagsSettings(
          this.enabled,
          this.maxTagNameLength,
          this.maxTags,
          this.maxTagsPerMessage);
    }
  }

}
