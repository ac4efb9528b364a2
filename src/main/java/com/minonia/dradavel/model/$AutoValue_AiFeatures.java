/*
 * Holds an immutable bundle of AI settings: two nullable Boolean flags, a list of feature strings
 * and a nested AiRequestOptions. The Builder gathers values through chained setters, and build()
 * passes them in constructor order to AutoValue_AiFeatures. Nothing is checked, so a field left
 * unset arrives as null. Equality and hashing cover all four fields and reach into
 * AiRequestOptions' own equals and hashCode, so two instances match only when their nested options
 * match too.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_AiFeatures extends AiFeatures {

    private final Boolean enabled;
    private final Boolean tcsAccepted;
    private final ImmutableList<String> features;
    private final AiRequestOptions requestOptions;

    /**
     * Stores the arguments as given, with no null checks. The ImmutableList is kept by reference,
     * which causes no sharing problem because the list cannot change.
     */
    $AutoValue_AiFeatures(
            Boolean enabled,
            Boolean tcsAccepted,
            ImmutableList<String> features,
            AiRequestOptions requestOptions) {
        this.enabled = enabled;
        this.tcsAccepted = tcsAccepted;
        this.features = features;
        this.requestOptions = requestOptions;
    }

    @Override
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public Boolean getTcsAccepted() {
        return tcsAccepted;
    }

    @Override
    public ImmutableList<String> getFeatures() {
        return features;
    }

    @Override
    public AiRequestOptions getRequestOptions() {
        return requestOptions;
    }

    @Override
    public String toString() {
        return "AiFeatures{"
                + "enabled=" + enabled + ", "
                + "tcsAccepted=" + tcsAccepted + ", "
                + "features=" + features + ", "
                + "requestOptions=" + requestOptions
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's getters rather than its fields, so any AiFeatures
        // implementation with equal values counts as equal.
        if (o instanceof AiFeatures) {
            AiFeatures that = (AiFeatures) o;
            // A null field matches only a null getter result. List equality depends on order, so
            // features ["a","b"] and ["b","a"] are not equal.
            return (this.enabled == null ? that.getEnabled() == null : this.enabled.equals(that.getEnabled()))
                && (this.tcsAccepted == null ? that.getTcsAccepted() == null : this.tcsAccepted.equals(that.getTcsAccepted()))
                && (this.features == null ? that.getFeatures() == null : this.features.equals(that.getFeatures()))
                && (this.requestOptions == null ? that.getRequestOptions() == null : this.requestOptions.equals(that.getRequestOptions()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in each field by multiplying the running int by 1000003 and then XORing the
        // field's hash, with null adding 0. Products wrap on overflow, and earlier fields go
        // through more multiplications, so swapping two values of the same type generally changes
        // the hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (enabled == null) ? 0 : this.enabled.hashCode();
        h$ *= 1000003;
        h$ ^= (tcsAccepted == null) ? 0 : this.tcsAccepted.hashCode();
        h$ *= 1000003;
        h$ ^= (features == null) ? 0 : this.features.hashCode();
        h$ *= 1000003;
        h$ ^= (requestOptions == null) ? 0 : this.requestOptions.hashCode();
        return h$;
    }

    static class Builder implements AiFeatures.Builder {
        private Boolean enabled;
        private Boolean tcsAccepted;
        private ImmutableList<String> features;
        private AiRequestOptions requestOptions;
        @Override
        public AiFeatures.Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        @Override
        public AiFeatures.Builder tcsAccepted(Boolean tcsAccepted) {
            this.tcsAccepted = tcsAccepted;
            return this;
        }
        @Override
        public AiFeatures.Builder features(ImmutableList<String> features) {
            this.features = features;
            return this;
        }
        @Override
        public AiFeatures.Builder requestOptions(AiRequestOptions requestOptions) {
            this.requestOptions = requestOptions;
            return this;
        }
        @Override
        public AiFeatures build() {
            return new AutoValue_AiFeatures(
                this.enabled,
                this.tcsAccepted,
                this.features,
                this.requestOptions);
        }
    }

}
