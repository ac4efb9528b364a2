/*
 * Holds an immutable set of AI settings: two Boolean switches, a list of feature names and a
 * nested AiRequestOptions2 value. Getters return the stored references, equals and hashCode
 * compare all four parts, and the nested builder gathers the same four values and passes them to
 * AutoValue_AiFeatures.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

abstract class AiFeaturesValue extends AiFeatures2 {

  private final Boolean enabled;

  private final Boolean tcsAccepted;

  private final ImmutableList<String> features;

  /**
   * Read through getSettings and written through the builder's setSettings, names that differ from
   * the field and from its toString label.
   */
  private final AiRequestOptions2 requestOptions;

  AiFeaturesValue(
      Boolean enabled,
      Boolean tcsAccepted,
      ImmutableList<String> features,
      AiRequestOptions2 requestOptions) {
    this.enabled = enabled;
    this.tcsAccepted = tcsAccepted;
    this.features = features;
    this.requestOptions = requestOptions;
  }

  /**
   * @return if AI is enabled
   */
  @Override
  public Boolean getEnabled() {
    return this.enabled;
  }

  /**
   * @return if TCS was accepted
   */
  @Override
  public Boolean getTcsAccepted() {
    return this.tcsAccepted;
  }

  /**
   * @return a set of AI feature names
   */
  @Override
  public ImmutableList<String> getFeatures() {
    return this.features;
  }

  /**
   * @return the request options
   */
  @Override
  public AiRequestOptions2 getSettings() {
    return this.requestOptions;
  }

  /**
   * Matches any AiFeatures2 through its getters; the Boolean parts compare by value, the features
   * list element by element in order, and a null part only equals a null part.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AiFeatures2) {
      AiFeatures2 that = (AiFeatures2) o;
      return (this.enabled == null
              ? that.getEnabled() == null
              : this.enabled.equals(that.getEnabled()))
          && (this.tcsAccepted == null
              ? that.getTcsAccepted() == null
              : this.tcsAccepted.equals(that.getTcsAccepted()))
          && (this.features == null
              ? that.getFeatures() == null
              : this.features.equals(that.getFeatures()))
          && (this.requestOptions == null
              ? that.getSettings() == null
              : this.requestOptions.equals(that.getSettings()));
    }
    return false;
  }

  /**
   * Folds the four parts in declaration order, multiplying by 1000003 before each XOR with int
   * overflow wrapping, so reordering the steps changes the hash; a null part contributes 0.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.enabled == null) ? 0 : this.enabled.hashCode();
    h *= 1000003;
    h ^= (this.tcsAccepted == null) ? 0 : this.tcsAccepted.hashCode();
    h *= 1000003;
    h ^= (this.features == null) ? 0 : this.features.hashCode();
    h *= 1000003;
    h ^= (this.requestOptions == null) ? 0 : this.requestOptions.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "AiFeatures{"
        + "enabled="
        + enabled
        + ", tcsAccepted="
        + tcsAccepted
        + ", features="
        + features
        + ", requestOptions="
        + requestOptions
        + "}";
  }

  /**
   * Each setter overwrites its field and returns this for chaining, so repeated calls keep the
   * last value.
   */
  static class AiFeaturesValueBuilder implements AiFeatures2.Builder {

    private Boolean enabled;
    private Boolean tcsAccepted;
    private ImmutableList<String> features;
    private AiRequestOptions2 requestOptions;

    @Override
    public AiFeatures2.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public AiFeatures2.Builder tcsAccepted(Boolean tcsAccepted) {
      this.tcsAccepted = tcsAccepted;
      return this;
    }

    @Override
    public AiFeatures2.Builder features(ImmutableList<String> features) {
      this.features = features;
      return this;
    }

    @Override
    public AiFeatures2.Builder setSettings(AiRequestOptions2 requestOptions) {
      this.requestOptions = requestOptions;
      return this;
    }

    /**
     * No part is required, so any field left unset reaches AutoValue_AiFeatures as null.
     */
    @Override
    public AiFeatures2 build() {
      return new AutoValue_AiFeatures(enabled, tcsAccepted, features, requestOptions);
    }
  }
}
