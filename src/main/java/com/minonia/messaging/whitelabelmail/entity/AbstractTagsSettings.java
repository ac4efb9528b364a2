/*
 * Holds an enabled flag and three Integer limits (maxTagNameLength, maxTags, maxTagsPerMessage),
 * each nullable, and gives them value equality against any TagsSettings. The nested builder
 * gathers the four values in any order. Build passes them unchecked and in constructor order to
 * AutoValue_TagsSettings, so a limit never set stays null.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * Fields, accessors, equals, hashCode and builder of TagsSettings, extended by AutoValue_TagsSettings.
 */
abstract class AbstractTagsSettings extends TagsSettings {
  private final Boolean enabled;
  private final Integer maxTagNameLength;
  private final Integer maxTags;
  private final Integer maxTagsPerMessage;

  /**
   * Arguments are positional in the order enabled, maxTagNameLength, maxTags, maxTagsPerMessage.
   * The three Integers share one type, so two of them swapped at a call site still compile.
   */
  AbstractTagsSettings(Boolean enabled, Integer maxTagNameLength, Integer maxTags, Integer maxTagsPerMessage) {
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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Checks against the abstract type and reads the other object through its getters, so any
    // TagsSettings subclass with the same four values is equal; null matches only null.
    if (!(o instanceof TagsSettings)) {
      return false;
    }
    TagsSettings that = (TagsSettings) o;
    return java.util.Objects.equals(enabled, that.getEnabled())
        && java.util.Objects.equals(maxTagNameLength, that.getMaxTagNameLength())
        && java.util.Objects.equals(maxTags, that.getMaxTags())
        && java.util.Objects.equals(maxTagsPerMessage, that.getMaxTagsPerMessage());
  }

  @Override
  public int hashCode() {
    // Folds the four values in declaration order as h * 1000003 ^ hash, with int overflow wrapping
    // and null adding 0. Reordering these lines changes every hash, though equal objects still
    // hash alike.
    int h = 1;
    h = h * 1000003 ^ java.util.Objects.hashCode(enabled);
    h = h * 1000003 ^ java.util.Objects.hashCode(maxTagNameLength);
    h = h * 1000003 ^ java.util.Objects.hashCode(maxTags);
    h = h * 1000003 ^ java.util.Objects.hashCode(maxTagsPerMessage);
    return h;
  }

  @Override
  public String toString() {
    return "TagsSettings{"
        + "enabled=" + enabled
        + ", maxTagNameLength=" + maxTagNameLength
        + ", maxTags=" + maxTags
        + ", maxTagsPerMessage=" + maxTagsPerMessage
        + "}";
  }

  /**
   * Setters overwrite their field with no synchronization and return this builder for chaining.
   * Build can be called again and yields equal instances while no setter has been called in
   * between.
   */
  static final class TagsSettingsBuilderImpl implements TagsSettings.TagsSettingsBuilder {
    private Boolean enabled;
    private Integer maxTagNameLength;
    private Integer maxTags;
    private Integer maxTagsPerMessage;

    TagsSettingsBuilderImpl() {
    }

    private TagsSettingsBuilderImpl(TagsSettings source) {
      this.enabled = source.getEnabled();
      this.maxTagNameLength = source.getMaxTagNameLength();
      this.maxTags = source.getMaxTags();
      this.maxTagsPerMessage = source.getMaxTagsPerMessage();
    }

    @Override
    public TagsSettings.TagsSettingsBuilder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public TagsSettings.TagsSettingsBuilder maxTagNameLength(Integer maxTagNameLength) {
      this.maxTagNameLength = maxTagNameLength;
      return this;
    }

    @Override
    public TagsSettings.TagsSettingsBuilder maxTags(Integer maxTags) {
      this.maxTags = maxTags;
      return this;
    }

    @Override
    public TagsSettings.TagsSettingsBuilder maxTagsPerMessage(Integer maxTagsPerMessage) {
      this.maxTagsPerMessage = maxTagsPerMessage;
      return this;
    }

    @Override
    public TagsSettings build() {
      return new AutoValue_TagsSettings(this.enabled, this.maxTagNameLength, this.maxTags, this.maxTagsPerMessage);
    }
  }
}
