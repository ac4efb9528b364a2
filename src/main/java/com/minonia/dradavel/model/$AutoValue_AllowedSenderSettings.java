/*
 * Holds an allowed-senders setting, with Gson keys on the getters: an id string, an ordered list
 * of sender strings and an enabled flag, all nullable. equals and hashCode cover all three fields,
 * so two settings with the same senders but different ids differ. The Builder is filled from
 * scratch or through toBuilder(), which copies the current values, and build() hands them to
 * AutoValue_AllowedSenderSettings in the order id, senders, enabled.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_AllowedSenderSettings extends AllowedSenderSettings {

    private final String id;
    private final ImmutableList<String> senders;
    private final Boolean enabled;

    /**
     * No checks are made, so senders may be null as well as empty, and readers of getSenders() see
     * whichever was passed in.
     */
    $AutoValue_AllowedSenderSettings(
            String id,
            ImmutableList<String> senders,
            Boolean enabled) {
        this.id = id;
        this.senders = senders;
        this.enabled = enabled;
    }

    @Override
    @SerializedName("id")
    public String getId() {
        return id;
    }

    @Override
    @SerializedName("senders")
    public ImmutableList<String> getSenders() {
        return senders;
    }

    @Override
    @SerializedName("enabled")
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "AllowedSenderSettings{"
                + "id=" + id + ", "
                + "senders=" + senders + ", "
                + "enabled=" + enabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AllowedSenderSettings) {
            AllowedSenderSettings that = (AllowedSenderSettings) o;
            // Sender lists compare element by element in order, so the same senders listed in a
            // different order make the settings unequal.
            return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                && (this.senders == null ? that.getSenders() == null : this.senders.equals(that.getSenders()))
                && (this.enabled == null ? that.getEnabled() == null : this.enabled.equals(that.getEnabled()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : this.id.hashCode();
        h$ *= 1000003;
        h$ ^= (senders == null) ? 0 : this.senders.hashCode();
        h$ *= 1000003;
        h$ ^= (enabled == null) ? 0 : this.enabled.hashCode();
        return h$;
    }

    @Override
    public AllowedSenderSettings.Builder toBuilder() {
        return new Builder(this);
    }

    static class Builder implements AllowedSenderSettings.Builder {
        private String id;
        private ImmutableList<String> senders;
        private Boolean enabled;
        Builder() {
        }
        private Builder(AllowedSenderSettings source) {
            this.id = source.getId();
            // The copied list is the same ImmutableList reference. Sharing it causes no problem
            // because it cannot be changed, and a later senders() call replaces it rather than
            // editing it.
            this.senders = source.getSenders();
            this.enabled = source.getEnabled();
        }
        @Override
        public AllowedSenderSettings.Builder id(String id) {
            this.id = id;
            return this;
        }
        @Override
        public AllowedSenderSettings.Builder senders(ImmutableList<String> senders) {
            this.senders = senders;
            return this;
        }
        @Override
        public AllowedSenderSettings.Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        @Override
        public AllowedSenderSettings build() {
            return new AutoValue_AllowedSenderSettings(
                this.id,
                this.senders,
                this.enabled);
        }
    }

}
