/*
 * Holds one nullable Boolean flag as an immutable value with value-based equality, hashing and a
 * readable text form. The nested Builder collects the flag, and build() hands it to the
 * AutoValue_Advertising constructor.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_Advertising extends Advertising {

    private final Boolean enabled;

    $AutoValue_Advertising(
            Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "Advertising{"
                + "enabled=" + enabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Advertising) {
            Advertising that = (Advertising) o;
            return (this.enabled == null ? that.getEnabled() == null : this.enabled.equals(that.getEnabled()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Traced: enabled TRUE gives 1000003 ^ 1231 = 1001100, FALSE gives 1000003 ^ 1237 =
        // 1001110, and null leaves 1000003, so the three states hash apart.
        h$ ^= (enabled == null) ? 0 : this.enabled.hashCode();
        return h$;
    }

    static class Builder implements Advertising.Builder {
        private Boolean enabled;
        @Override
        public Advertising.Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        @Override
        public Advertising build() {
            return new AutoValue_Advertising(
                this.enabled);
        }
    }

}
