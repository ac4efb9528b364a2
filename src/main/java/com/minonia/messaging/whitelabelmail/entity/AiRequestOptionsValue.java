/*
 * Holds four immutable string lists, actions, styles, tones and lengths, that describe the choices
 * for an AI request. Getters return the stored lists, equals and hashCode use all four, and the
 * nested builder collects them before passing them to AutoValue_AiRequestOptions.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

abstract class AiRequestOptionsValue extends AiRequestOptions2 {

  private final ImmutableList<String> actions;

  private final ImmutableList<String> styles;

  private final ImmutableList<String> tones;

  private final ImmutableList<String> lengths;

  AiRequestOptionsValue(
      ImmutableList<String> actions,
      ImmutableList<String> styles,
      ImmutableList<String> tones,
      ImmutableList<String> lengths) {
    this.actions = actions;
    this.styles = styles;
    this.tones = tones;
    this.lengths = lengths;
  }

  /**
   * @return a list of actions
   */
  @Override
  public ImmutableList<String> getActions() {
    return this.actions;
  }

  /**
   * @return a list of styles
   */
  @Override
  public ImmutableList<String> getStyles() {
    return this.styles;
  }

  /**
   * @return a list of tones
   */
  @Override
  public ImmutableList<String> getTones() {
    return this.tones;
  }

  /**
   * @return a list of lengths
   */
  @Override
  public ImmutableList<String> getLengths() {
    return this.lengths;
  }

  /**
   * Matches any AiRequestOptions2 through its getters; lists compare element by element in order,
   * so [a, b] and [b, a] differ, and null equals only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AiRequestOptions2) {
      AiRequestOptions2 that = (AiRequestOptions2) o;
      return (this.actions == null
              ? that.getActions() == null
              : this.actions.equals(that.getActions()))
          && (this.styles == null ? that.getStyles() == null : this.styles.equals(that.getStyles()))
          && (this.tones == null ? that.getTones() == null : this.tones.equals(that.getTones()))
          && (this.lengths == null
              ? that.getLengths() == null
              : this.lengths.equals(that.getLengths()));
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 and XORs in one list's hash, 0 for null; with all four lists
   * null the result is 1000003 to the fourth power wrapped to int.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.actions == null) ? 0 : this.actions.hashCode();
    h *= 1000003;
    h ^= (this.styles == null) ? 0 : this.styles.hashCode();
    h *= 1000003;
    h ^= (this.tones == null) ? 0 : this.tones.hashCode();
    h *= 1000003;
    h ^= (this.lengths == null) ? 0 : this.lengths.hashCode();
    return h;
  }

  /**
   * Prints each list through its own toString inside the AiRequestOptions label.
   */
  @Override
  public String toString() {
    return "AiRequestOptions{"
        + "actions="
        + actions
        + ", styles="
        + styles
        + ", tones="
        + tones
        + ", lengths="
        + lengths
        + "}";
  }

  /**
   * Setters store the reference passed in and return this; a later call for the same list replaces
   * the earlier one.
   */
  static class AiRequestOptionsValueBuilder implements AiRequestOptions2.Builder {

    private ImmutableList<String> actions;
    private ImmutableList<String> styles;
    private ImmutableList<String> tones;
    private ImmutableList<String> lengths;

    @Override
    public AiRequestOptions2.Builder actions(ImmutableList<String> actions) {
      this.actions = actions;
      return this;
    }

    @Override
    public AiRequestOptions2.Builder styles(ImmutableList<String> styles) {
      this.styles = styles;
      return this;
    }

    @Override
    public AiRequestOptions2.Builder tones(ImmutableList<String> tones) {
      this.tones = tones;
      return this;
    }

    @Override
    public AiRequestOptions2.Builder lengths(ImmutableList<String> length) {
      this.lengths = length;
      return this;
    }

    /**
     * Nothing is checked, so any list left unset reaches AutoValue_AiRequestOptions as null.
     */
    @Override
    public AiRequestOptions2 build() {
      return new AutoValue_AiRequestOptions(actions, styles, tones, lengths);
    }
  }
}
