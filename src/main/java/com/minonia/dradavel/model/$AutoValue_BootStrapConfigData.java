/*
 * Holds one nullable string of banned display names as an immutable value. The Builder's only
 * setter stores it, and build() passes it to AutoValue_BootStrapConfigData. The value is kept as a
 * single String exactly as given, and nothing here splits or parses it.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_BootStrapConfigData extends BootStrapConfigData {

    private final String bannedDisplayNames;

    $AutoValue_BootStrapConfigData(
            String bannedDisplayNames) {
        this.bannedDisplayNames = bannedDisplayNames;
    }

    @Override
    public String getBannedDisplayNames() {
        return bannedDisplayNames;
    }

    @Override
    public String toString() {
        return "BootStrapConfigData{"
                + "bannedDisplayNames=" + bannedDisplayNames
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BootStrapConfigData) {
            BootStrapConfigData that = (BootStrapConfigData) o;
            // Comparison is exact and case-sensitive, so values that differ only in letter case or
            // spacing are unequal.
            return (this.bannedDisplayNames == null ? that.getBannedDisplayNames() == null : this.bannedDisplayNames.equals(that.getBannedDisplayNames()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // A null value leaves the hash at 1000003.
        h$ ^= (bannedDisplayNames == null) ? 0 : this.bannedDisplayNames.hashCode();
        return h$;
    }

    static class Builder implements BootStrapConfigData.Builder {
        private String bannedDisplayNames;
        @Override
        public BootStrapConfigData.Builder bannedDisplayNames(String bannedDisplayNames) {
            this.bannedDisplayNames = bannedDisplayNames;
            return this;
        }
        @Override
        public BootStrapConfigData build() {
            return new AutoValue_BootStrapConfigData(
                this.bannedDisplayNames);
        }
    }

}
