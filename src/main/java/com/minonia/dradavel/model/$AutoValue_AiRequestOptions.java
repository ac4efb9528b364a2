/*
 * Holds four nullable string lists (actions, styles, tones and lengths) as an immutable value that
 * AiFeatures carries as its request options. The Builder stores each list as it is set, and
 * build() passes them in declaration order to AutoValue_AiRequestOptions, so a list never set
 * becomes null rather than empty. equals and hashCode treat the lists as ordered values compared
 * element by element.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_AiRequestOptions extends AiRequestOptions {

    private final ImmutableList<String> actions;
    private final ImmutableList<String> styles;
    private final ImmutableList<String> tones;
    private final ImmutableList<String> lengths;

    /**
     * Parameter order must match the order build() passes values in. All four parameters share one
     * type, so swapped arguments would still compile but would put lists under the wrong names.
     */
    $AutoValue_AiRequestOptions(
            ImmutableList<String> actions,
            ImmutableList<String> styles,
            ImmutableList<String> tones,
            ImmutableList<String> lengths) {
        this.actions = actions;
        this.styles = styles;
        this.tones = tones;
        this.lengths = lengths;
    }

    @Override
    public ImmutableList<String> getActions() {
        return actions;
    }

    @Override
    public ImmutableList<String> getStyles() {
        return styles;
    }

    @Override
    public ImmutableList<String> getTones() {
        return tones;
    }

    @Override
    public ImmutableList<String> getLengths() {
        return lengths;
    }

    @Override
    public String toString() {
        return "AiRequestOptions{"
                + "actions=" + actions + ", "
                + "styles=" + styles + ", "
                + "tones=" + tones + ", "
                + "lengths=" + lengths
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AiRequestOptions) {
            AiRequestOptions that = (AiRequestOptions) o;
            // A null list equals only a null list. A null list and an empty list are not equal,
            // because the empty one takes the equals branch.
            return (this.actions == null ? that.getActions() == null : this.actions.equals(that.getActions()))
                && (this.styles == null ? that.getStyles() == null : this.styles.equals(that.getStyles()))
                && (this.tones == null ? that.getTones() == null : this.tones.equals(that.getTones()))
                && (this.lengths == null ? that.getLengths() == null : this.lengths.equals(that.getLengths()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every field takes a multiply-by-1000003-then-XOR step, with null counting as 0. Each
        // list's hash depends on element order, and the number of multiplications a field goes
        // through depends on its position, so the same list held as actions or as tones generally
        // gives different totals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (actions == null) ? 0 : this.actions.hashCode();
        h$ *= 1000003;
        h$ ^= (styles == null) ? 0 : this.styles.hashCode();
        h$ *= 1000003;
        h$ ^= (tones == null) ? 0 : this.tones.hashCode();
        h$ *= 1000003;
        h$ ^= (lengths == null) ? 0 : this.lengths.hashCode();
        return h$;
    }

    static class Builder implements AiRequestOptions.Builder {
        private ImmutableList<String> actions;
        private ImmutableList<String> styles;
        private ImmutableList<String> tones;
        private ImmutableList<String> lengths;
        @Override
        public AiRequestOptions.Builder actions(ImmutableList<String> actions) {
            this.actions = actions;
            return this;
        }
        @Override
        public AiRequestOptions.Builder styles(ImmutableList<String> styles) {
            this.styles = styles;
            return this;
        }
        @Override
        public AiRequestOptions.Builder tones(ImmutableList<String> tones) {
            this.tones = tones;
            return this;
        }
        @Override
        public AiRequestOptions.Builder lengths(ImmutableList<String> lengths) {
            this.lengths = lengths;
            return this;
        }
        @Override
        public AiRequestOptions build() {
            return new AutoValue_AiRequestOptions(
                this.actions,
                this.styles,
                this.tones,
                this.lengths);
        }
    }

}
