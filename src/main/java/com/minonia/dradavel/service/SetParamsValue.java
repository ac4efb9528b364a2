/*
 * Wraps one possibly null string-to-string ImmutableMap as a value object, with equals, hashCode
 * and toString over that map, and a builder whose build creates a new
 * AutoValue_PrefsService_SetParams from the map it holds.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableMap;

/**
 * Possible parameters for the prefs action "set".
 */
abstract class SetParamsValue extends PrefsService.PrefsSetParams {

    private final ImmutableMap<String, String> map;

    SetParamsValue(ImmutableMap<String, String> map) {
        this.map = map;
    }

    /**
     * Map to write.
     *
     * @return map to write.
     */
    @Override
    @SerializedName("map")
    public ImmutableMap<String, String> getMap() {
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PrefsService.PrefsSetParams can match; a null map matches only a null map, and
        // otherwise map equality compares entries regardless of their order.
        if (o instanceof PrefsService.PrefsSetParams) {
            PrefsService.PrefsSetParams that = (PrefsService.PrefsSetParams) o;
            ImmutableMap<String, String> map = this.map;
            if (map == null) {
                return that.getMap() == null;
            }
            return map.equals(that.getMap());
        }
        return false;
    }

    @Override
    public int hashCode() {
        ImmutableMap<String, String> map = this.map;
        // 0xf4243 is 1000003, so a null map hashes to 1000003, and an empty map, whose hash is 0,
        // gives 1000003 too.
        return (map == null ? 0 : map.hashCode()) ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "SetParams{map=" + map + "}";
    }

    /**
     * Builder for the set parameters container.
     */
    static class SetParamsBuilder implements PrefsSetParamsBuilder {

        private ImmutableMap<String, String> map;

        @Override
        public PrefsSetParamsBuilder setMap(
            final ImmutableMap<String, String> map) {
            this.map = map;
            return this;
        }

        /**
         * The map reference passes on uncopied; if it was never set, the value gets null.
         */
        @Override
        public PrefsService.PrefsSetParams build() {
            return new AutoValue_PrefsService_SetParams(map);
        }

        SetParamsBuilder() {
        }
    }
}
