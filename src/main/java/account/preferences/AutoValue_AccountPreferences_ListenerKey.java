/*
 * Immutable value type pairing a long account id, stored as authenticationId, with a non-null
 * string key. Equality and hashing use both fields. Instances are created only through the nested
 * Builder, whose build checks that both properties were set and names every missing one in a
 * single IllegalStateException.
 */
package account.preferences;

final class AutoValue_AccountPreferences_ListenerKey extends AccountPreferences.ListenerKey {
    private final long authenticationId;
    private final String key;

    private AutoValue_AccountPreferences_ListenerKey(long authenticationId, String key) {
        this.authenticationId = authenticationId;
        this.key = key;
    }

    @Override
    public long authenticationId() {
        return this.authenticationId;
    }

    @Override
    public String key() {
        return this.key;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AccountPreferences.ListenerKey) {
            AccountPreferences.ListenerKey other = (AccountPreferences.ListenerKey) o;
            // Compares through the accessors, so any ListenerKey implementation with the same id
            // and key counts as equal.
            if (this.authenticationId == other.authenticationId() && this.key.equals(other.key())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long id = this.authenticationId;
        // Multiplication binds tighter than XOR. The id's two 32-bit halves are XORed together,
        // XORed with 0xf4243 (1000003), multiplied by 1000003, and then XORed with the key hash.
        // For id 1: 1 ^ 1000003 = 1000002, and 1000002 * 1000003 is then XORed with
        // key.hashCode().
        return this.key.hashCode() ^ ((int) (id ^ id >>> 32) ^ 0xf4243) * 1000003;
    }

    @Override
    public String toString() {
        return "AuthKey{authenticationId=" + this.authenticationId + ", key=" + this.key + "}";
    }

    static final class Builder implements AccountPreferences.ListenerKey.ListenerKeyBuilder {
        /**
         * Boxed so that null can mean "never set", which leaves 0 usable as a real id.
         */
        private Long authenticationId;
        private String key;

        Builder() {
        }

        @Override
        public AccountPreferences.ListenerKey.ListenerKeyBuilder setAccountId(long id) {
            this.authenticationId = Long.valueOf(id);
            return this;
        }

        @Override
        public AccountPreferences.ListenerKey.ListenerKeyBuilder setKey(String str) {
            // Null is rejected here, as soon as it is given, rather than later in build.
            if (str != null) {
                this.key = str;
                return this;
            }
            throw new NullPointerException("Null key");
        }

        @Override
        public AccountPreferences.ListenerKey build() {
            String str;
            Long id = this.authenticationId;
            if (id == null) {
                // Each missing name is appended with a leading space. With neither property set,
                // the message is "Missing required properties: authenticationId key".
                str = "" + " authenticationId";
            } else {
                str = "";
            }
            if (this.key == null) {
                str = str + " key";
            }
            if (str.isEmpty()) {
                // Reached only when str is empty, which means both id and key were set.
                return new AutoValue_AccountPreferences_ListenerKey(id.longValue(), this.key);
            }
            throw new IllegalStateException("Missing required properties:" + str);
        }
    }
}
