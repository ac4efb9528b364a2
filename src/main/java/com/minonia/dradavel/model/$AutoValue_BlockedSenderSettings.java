/*
 * Holds a blocked-senders setting, with Gson keys on the getters: an id, an ordered list of sender
 * strings and an enabled flag, each nullable. equals only accepts BlockedSenderSettings instances
 * and compares all three values through their getters. toBuilder() copies the values into a
 * Builder, whose build() passes id, senders and enabled to AutoValue_BlockedSenderSettings.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_BlockedSenderSettings extends BlockedSenderSettings {

    private final String id;
    private final ImmutableList<String> senders;
    private final Boolean enabled;

    /**
     * Keeps whatever is passed in, including null for any field. A setting built without calling
     * senders() therefore has a null list, not an empty one.
     */
    $AutoValue_BlockedSenderSettings(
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
        return "BlockedSenderSettings{"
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
        if (o instanceof BlockedSenderSettings) {
            BlockedSenderSettings that = (BlockedSenderSettings) o;
            // Order within the sender list counts, and an id difference alone is enough to make
            // two otherwise identical settings unequal.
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
        // With id "x" and the other two fields null, only this XOR changes the value: 1000003 ^
        // 120 = 999995. After that come two bare multiplications by 1000003 that wrap around in
        // int arithmetic.
        h$ ^= (id == null) ? 0 : this.id.hashCode();
        h$ *= 1000003;
        h$ ^= (senders == null) ? 0 : this.senders.hashCode();
        h$ *= 1000003;
        h$ ^= (enabled == null) ? 0 : this.enabled.hashCode();
        return h$;
    }

    @Override
    public BlockedSenderSettings.Builder toBuilder() {
        return new Builder(this);
    }

    static class Builder implements BlockedSenderSettings.Builder {
        private String id;
        private ImmutableList<String> senders;
        private Boolean enabled;
        Builder() {
        }
        /**
         * Copying through the getters lets any BlockedSenderSettings seed the Builder. The list
         * reference is shared, which leaves the source unaffected because an ImmutableList cannot
         * change.
         */
        private Builder(BlockedSenderSettings source) {
            this.id = source.getId();
            this.senders = source.getSenders();
            this.enabled = source.getEnabled();
        }
        @Override
        public BlockedSenderSettings.Builder id(String id) {
            this.id = id;
            return this;
        }
        @Override
        public BlockedSenderSettings.Builder senders(ImmutableList<String> senders) {
            this.senders = senders;
            return this;
        }
        @Override
        public BlockedSenderSettings.Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        @Override
        public BlockedSenderSettings build() {
            return new AutoValue_BlockedSenderSettings(
                this.id,
                this.senders,
                this.enabled);
        }
    }

}
