/*
 * Holds an immutable set of account settings behind the SyncAccount getters and creates them
 * through the nested Builder. The Builder takes values from chained setters, or from every getter
 * of an existing SyncAccount via toBuilder. Its build call creates a ConfigValue once an id is
 * present. Equality and hashing cover all eight fields, and equals accepts any SyncAccount by
 * reading its getters, so two instances compare by value rather than by class.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class ConfigValue extends SyncAccount {
    private final long id;
    /**
     * Returned by getLimit and filled by setLimit; like every boxed field here it may be null.
     */
    private final Integer minAppVersion;
    /**
     * Returned by getScore and filled by setScore.
     */
    private final Double maxUploadBytes;
    private final Long token;
    private final String clientId;
    /**
     * Exposed through getProvider, while gmailOauth2 below is exposed through getEnvironment.
     */
    private final ExternalMail externalMail;
    private final GmailOauth2 gmailOauth2;
    private final CommonData commonData;

    private ConfigValue(long id, Integer minAppVersion, Double maxUploadBytes, Long token, String clientId, ExternalMail externalMail, GmailOauth2 gmailOauth2, CommonData commonData) {
        this.id = id;
        this.minAppVersion = minAppVersion;
        this.maxUploadBytes = maxUploadBytes;
        this.token = token;
        this.clientId = clientId;
        this.externalMail = externalMail;
        this.gmailOauth2 = gmailOauth2;
        this.commonData = commonData;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public CommonData getCommonData() {
        return commonData;
    }

    @Override
    public ExternalMail getProvider() {
        return externalMail;
    }

    @Override
    public GmailOauth2 getEnvironment() {
        return gmailOauth2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SyncAccount) {
            SyncAccount that = (SyncAccount) o;
            // The id compares as a primitive, and each boxed or object field matches only when
            // both sides are null or equals holds. Because the other side is read through
            // SyncAccount getters, an object of another SyncAccount subclass with the same values
            // counts as equal.
            return this.id == that.getId()
                    && (this.minAppVersion == null ? that.getLimit() == null : this.minAppVersion.equals(that.getLimit()))
                    && (this.maxUploadBytes == null ? that.getScore() == null : this.maxUploadBytes.equals(that.getScore()))
                    && (this.token == null ? that.getToken() == null : this.token.equals(that.getToken()))
                    && (this.clientId == null ? that.getClientId() == null : this.clientId.equals(that.getClientId()))
                    && (this.externalMail == null ? that.getProvider() == null : this.externalMail.equals(that.getProvider()))
                    && (this.gmailOauth2 == null ? that.getEnvironment() == null : this.gmailOauth2.equals(that.getEnvironment()))
                    && (this.commonData == null ? that.getCommonData() == null : this.commonData.equals(that.getCommonData()));
        }
        return false;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Double getScore() {
        return maxUploadBytes;
    }

    @Override
    public Integer getLimit() {
        return minAppVersion;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
        // that field's hash, with 0 for null, so objects equal by value hash alike.
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves: for id 0x100000001
        // the shift gives 1, the XOR gives 0x100000000, and the int cast leaves 0.
        h$ ^= (int) ((id >>> 32) ^ id);
        h$ *= 1000003;
        h$ ^= (minAppVersion == null) ? 0 : minAppVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (maxUploadBytes == null) ? 0 : maxUploadBytes.hashCode();
        h$ *= 1000003;
        h$ ^= (token == null) ? 0 : token.hashCode();
        h$ *= 1000003;
        h$ ^= (clientId == null) ? 0 : clientId.hashCode();
        h$ *= 1000003;
        h$ ^= (externalMail == null) ? 0 : externalMail.hashCode();
        h$ *= 1000003;
        h$ ^= (gmailOauth2 == null) ? 0 : gmailOauth2.hashCode();
        h$ *= 1000003;
        h$ ^= (commonData == null) ? 0 : commonData.hashCode();
        return h$;
    }

    @Override
    public Long getToken() {
        return token;
    }

    @Override
    public SyncAccount.Builder toBuilder() {
        // Returns a builder filled from this instance; changing it and calling build yields a new
        // object, and this one keeps its values because all its fields are final.
        return new Builder(this);
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order under the label Config.
        return "Config{"
                + "id=" + id + ", "
                + "minAppVersion=" + minAppVersion + ", "
                + "maxUploadBytes=" + maxUploadBytes + ", "
                + "token=" + token + ", "
                + "clientId=" + clientId + ", "
                + "externalMail=" + externalMail + ", "
                + "gmailOauth2=" + gmailOauth2 + ", "
                + "commonData=" + commonData
                + "}";
    }

    static final class Builder implements SyncAccount.Builder {
        /**
         * Boxed so that null marks an id that was never set, which build checks.
         */
        private Long id;
        private Integer minAppVersion;
        private Double maxUploadBytes;
        private Long token;
        private String clientId;
        private ExternalMail externalMail;
        private GmailOauth2 gmailOauth2;
        private CommonData commonData;

        Builder() {
        }

        private Builder(SyncAccount source) {
            // getId returns a primitive long, so a builder copied from an existing account always
            // has an id and build will not reject it.
            this.id = source.getId();
            this.minAppVersion = source.getLimit();
            this.maxUploadBytes = source.getScore();
            this.token = source.getToken();
            this.clientId = source.getClientId();
            this.externalMail = source.getProvider();
            this.gmailOauth2 = source.getEnvironment();
            this.commonData = source.getCommonData();
        }

        @Override
        public SyncAccount.Builder setId(long id) {
            this.id = id;
            return this;
        }

        @Override
        public SyncAccount.Builder setScore(Double score) {
            this.maxUploadBytes = score;
            return this;
        }

        @Override
        public SyncAccount.Builder setEnvironment(GmailOauth2 environment) {
            this.gmailOauth2 = environment;
            return this;
        }

        @Override
        public SyncAccount.Builder setLimit(Integer limit) {
            this.minAppVersion = limit;
            return this;
        }

        @Override
        public SyncAccount build() {
            // Collects the names of unset required properties. Only id is checked, so a builder
            // without setId fails with "Missing required properties: id", while every other field
            // may stay null.
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigValue(
                    this.id,
                    this.minAppVersion,
                    this.maxUploadBytes,
                    this.token,
                    this.clientId,
                    this.externalMail,
                    this.gmailOauth2,
                    this.commonData);
        }

        @Override
        public SyncAccount.Builder setProvider(ExternalMail provider) {
            this.externalMail = provider;
            return this;
        }

        @Override
        public SyncAccount.Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        @Override
        public SyncAccount.Builder setCommonData(CommonData commonData) {
            this.commonData = commonData;
            return this;
        }

        @Override
        public SyncAccount.Builder token(Long token) {
            this.token = token;
            return this;
        }
    }
}
