/*
 * Base for config containers. It holds five nullable values: guided tour items, settings links, ad
 * info, login error codes and splash ad info. It provides accessors, value-based equality, hashing
 * and a text form. Its nested Builder collects the values and creates AutoValue_ConfigContainer,
 * which is the form the Gson adapter's read produces. No field is required, so every field may be
 * null.
 */
package com.minonia.messaging.whitelabelmail.ui.common.config;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourItem;
import com.minonia.messaging.whitelabelmail.ui.login.LoginError;
import com.minonia.messaging.whitelabelmail.ui.settings.links.SettingsLink;

/**
 * The constructor is package-private, so only classes in this package can extend it.
 */
abstract class BaseConfigContainer extends ConfigContainer {
    private final ImmutableList<GuidedTourItem> guidedTourItems;
    private final ImmutableList<SettingsLink> settingsLinks;
    private final Object adInfo;
    private final ImmutableList<LoginError> errorCodes;
    private final Object splashAdInfo;

    BaseConfigContainer(ImmutableList<GuidedTourItem> guidedTourItems, ImmutableList<SettingsLink> settingsLinks,
            Object adInfo, ImmutableList<LoginError> errorCodes, Object splashAdInfo) {
        this.guidedTourItems = guidedTourItems;
        this.settingsLinks = settingsLinks;
        this.adInfo = adInfo;
        this.errorCodes = errorCodes;
        this.splashAdInfo = splashAdInfo;
    }

    /**
     * The SerializedName annotations on these accessors give the same JSON names the adapter
     * writes and reads.
     */
    @Override
    @SerializedName("guidedTourItems")
    public ImmutableList<GuidedTourItem> guidedTourItems() {
        return guidedTourItems;
    }

    @Override
    @SerializedName("settingsLinks")
    public ImmutableList<SettingsLink> settingsLinks() {
        return settingsLinks;
    }

    @Override
    @SerializedName("errorCodes")
    public ImmutableList<LoginError> errorCodes() {
        return errorCodes;
    }

    @Override
    @SerializedName("adInfo")
    public Object adInfo() {
        return adInfo;
    }

    @Override
    @SerializedName("splashAdInfo")
    public Object splashAdInfo() {
        return splashAdInfo;
    }

    /**
     * Compares against any ConfigContainer through its accessors, field by field. Two nulls match,
     * while null against a non-null value does not, and lists are compared by their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigContainer) {
            ConfigContainer that = (ConfigContainer) o;
            return (guidedTourItems == null ? that.guidedTourItems() == null
                    : guidedTourItems.equals(that.guidedTourItems()))
                    && (settingsLinks == null ? that.settingsLinks() == null
                    : settingsLinks.equals(that.settingsLinks()))
                    && (adInfo == null ? that.adInfo() == null : adInfo.equals(that.adInfo()))
                    && (errorCodes == null ? that.errorCodes() == null : errorCodes.equals(that.errorCodes()))
                    && (splashAdInfo == null ? that.splashAdInfo() == null
                    : splashAdInfo.equals(that.splashAdInfo()));
        }
        return false;
    }

    /**
     * Mixes the five fields in turn, multiplying by 1000003 before each XOR, with a null field
     * adding 0. A container with every field null therefore hashes to 1000003 raised to the fifth
     * power, kept in int range by overflow.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= guidedTourItems == null ? 0 : guidedTourItems.hashCode();
        h *= 1000003;
        h ^= settingsLinks == null ? 0 : settingsLinks.hashCode();
        h *= 1000003;
        h ^= adInfo == null ? 0 : adInfo.hashCode();
        h *= 1000003;
        h ^= errorCodes == null ? 0 : errorCodes.hashCode();
        h *= 1000003;
        h ^= splashAdInfo == null ? 0 : splashAdInfo.hashCode();
        return h;
    }

    /**
     * The labels for ad info, error codes and splash ad info here are adConfig, loginErrors and
     * splashAdConfig, not the JSON names.
     */
    @Override
    public String toString() {
        return "ConfigContainer{guidedTourItems=" + guidedTourItems + ", settingsLinks=" + settingsLinks
                + ", adConfig=" + adInfo + ", loginErrors=" + errorCodes + ", splashAdConfig=" + splashAdInfo + "}";
    }

    /**
     * A plain setter-based builder with no checks, so calling build with no setter called gives a
     * container with every field null.
     */
    static class Builder implements ConfigContainer.Builder {
        private ImmutableList<GuidedTourItem> guidedTourItems;
        private ImmutableList<LoginError> errorCodes;
        private ImmutableList<SettingsLink> settingsLinks;
        private Object adInfo; private Object splashAdInfo;

        @Override
        public ConfigContainer.Builder guidedTourItems(ImmutableList<GuidedTourItem> guidedTourItems) {
            this.guidedTourItems = guidedTourItems;
            return this;
        }

        @Override
        public ConfigContainer.Builder settingsLinks(ImmutableList<SettingsLink> settingsLinks) {
            this.settingsLinks = settingsLinks;
            return this;
        }

        @Override
        public ConfigContainer.Builder errorCodes(ImmutableList<LoginError> errorCodes) {
            this.errorCodes = errorCodes;
            return this;
        }

        @Override
        public ConfigContainer.Builder adInfo(Object adConfig) {
            this.adInfo = adConfig;
            return this;
        }

        @Override
        public ConfigContainer.Builder splashAdInfo(Object splashAdConfig) {
            this.splashAdInfo = splashAdConfig;
            return this;
        }

        /**
         * Creates a new container on each call, so a builder can be reused after changing a field.
         */
        @Override
        public ConfigContainer build() {
            return new AutoValue_ConfigContainer(guidedTourItems, settingsLinks, adInfo, errorCodes, splashAdInfo);
        }
    }
}
