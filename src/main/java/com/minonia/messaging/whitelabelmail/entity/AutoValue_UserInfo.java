/*
 * Concrete immutable MailSettings bundling two required long values with nine nullable parts: a
 * user profile, several settings objects, a verification object, an AI feature object and a
 * Boolean flag. The getters, equals, the copy constructor and each builder setter pair every field
 * with one consistent accessor name. So toBuilder().build() reproduces an equal object, and a
 * value set through a setter is what its paired getter returns. The builder starts empty or from
 * any MailSettings, and build refuses to run until both long values are set.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class AutoValue_UserInfo extends MailSettings {

    /**
     * Primitive longs, so they are never null here; the builder uses boxed Longs to detect that
     * they were not set.
     */
    private final long id;
    private final long authenticationId;
    private final UserProfile user;
    private final FeatureToggle advertising;
    private final AliasSettings aliasSettings;
    private final HugeMailSettings hugeMailSettings;
    private final FilterSettings filterSettings;
    private final TagsSettings tagsSettings;
    private final Verification2 verification;
    private final AiFeatures2 ai;
    private final Boolean ssoLogin;

    /**
     * Private; instances come from the nested builder's build. The parameter order (id,
     * authenticationId, then the nine objects) must match the call in build, where the two longs
     * share a type and would still compile if swapped.
     */
    private AutoValue_UserInfo(
            long id,
            long authenticationId,
            UserProfile user,
            FeatureToggle advertising,
            AliasSettings aliasSettings,
            HugeMailSettings hugeMailSettings,
            FilterSettings filterSettings,
            TagsSettings tagsSettings,
            Verification2 verification,
            AiFeatures2 ai,
            Boolean ssoLogin) {
        this.id = id;
        this.authenticationId = authenticationId;
        this.user = user;
        this.advertising = advertising;
        this.aliasSettings = aliasSettings;
        this.hugeMailSettings = hugeMailSettings;
        this.filterSettings = filterSettings;
        this.tagsSettings = tagsSettings;
        this.verification = verification;
        this.ai = ai;
        this.ssoLogin = ssoLogin;
    }

    @Override
    public FeatureToggle getPreferences() {
        return advertising;
    }

    @Override
    public AiFeatures2 getNotifications() {
        return ai;
    }

    @Override
    public AliasSettings getSignature() {
        return aliasSettings;
    }

    @Override
    public long getId() {
        return authenticationId;
    }

    @Override
    public FilterSettings getCalendar() {
        return filterSettings;
    }

    @Override
    public HugeMailSettings getFilter() {
        return hugeMailSettings;
    }

    @Override
    public long getVersion() {
        return id;
    }

    @Override
    public Boolean getEnabled() {
        return ssoLogin;
    }

    @Override
    public TagsSettings getTags() {
        return tagsSettings;
    }

    @Override
    public UserProfile getUserProfile() {
        return user;
    }

    @Override
    public Verification2 getVerification() {
        return verification;
    }

    /**
     * Starts a builder pre-filled from this object, so callers can change one part and build a new
     * instance while this one stays unchanged.
     */
    @Override
    public MailSettingsBuilder toBuilder() {
        return new AutoValueUserInfoBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MailSettings) {
            MailSettings that = (MailSettings) o;
            // The longs compare with ==, and every object field compares null-safely through its
            // matching getter. An instance of another MailSettings subclass with the same values
            // therefore also compares equal. The chain stops at the first mismatch, and the cheap
            // long checks run first.
            return (this.id == that.getVersion())
                    && (this.authenticationId == that.getId())
                    && ((this.user == null) ? (that.getUserProfile() == null) : this.user.equals(that.getUserProfile()))
                    && ((this.advertising == null) ? (that.getPreferences() == null) : this.advertising.equals(that.getPreferences()))
                    && ((this.aliasSettings == null) ? (that.getSignature() == null) : this.aliasSettings.equals(that.getSignature()))
                    && ((this.hugeMailSettings == null) ? (that.getFilter() == null) : this.hugeMailSettings.equals(that.getFilter()))
                    && ((this.filterSettings == null) ? (that.getCalendar() == null) : this.filterSettings.equals(that.getCalendar()))
                    && ((this.tagsSettings == null) ? (that.getTags() == null) : this.tagsSettings.equals(that.getTags()))
                    && ((this.verification == null) ? (that.getVerification() == null) : this.verification.equals(that.getVerification()))
                    && ((this.ai == null) ? (that.getNotifications() == null) : this.ai.equals(that.getNotifications()))
                    && ((this.ssoLogin == null) ? (that.getEnabled() == null) : this.ssoLogin.equals(that.getEnabled()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Runs eleven rounds of multiply-by-1000003 then XOR, in declaration order, folding each
        // long as its high 32 bits XOR its low 32 bits and using 0 for null. For example, id 0,
        // authenticationId 0 and everything else null gives 1000003 to the eleventh power, wrapped
        // to 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((authenticationId >>> 32) ^ authenticationId);
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (advertising == null) ? 0 : advertising.hashCode();
        h *= 1000003;
        h ^= (aliasSettings == null) ? 0 : aliasSettings.hashCode();
        h *= 1000003;
        h ^= (hugeMailSettings == null) ? 0 : hugeMailSettings.hashCode();
        h *= 1000003;
        h ^= (filterSettings == null) ? 0 : filterSettings.hashCode();
        h *= 1000003;
        h ^= (tagsSettings == null) ? 0 : tagsSettings.hashCode();
        h *= 1000003;
        h ^= (verification == null) ? 0 : verification.hashCode();
        h *= 1000003;
        h ^= (ai == null) ? 0 : ai.hashCode();
        h *= 1000003;
        h ^= (ssoLogin == null) ? 0 : ssoLogin.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Lists all eleven fields by their field names and embeds each part's own toString, so
        // large nested parts make this text long.
        return "UserInfo{"
                + "id=" + id + ", "
                + "authenticationId=" + authenticationId + ", "
                + "user=" + user + ", "
                + "advertising=" + advertising + ", "
                + "aliasSettings=" + aliasSettings + ", "
                + "hugeMailSettings=" + hugeMailSettings + ", "
                + "filterSettings=" + filterSettings + ", "
                + "tagsSettings=" + tagsSettings + ", "
                + "verification=" + verification + ", "
                + "ai=" + ai + ", "
                + "ssoLogin=" + ssoLogin
                + "}";
    }

    /**
     * Mutable and unsynchronized; each setter overwrites one slot and returns this builder for
     * chaining.
     */
    static final class AutoValueUserInfoBuilder implements MailSettingsBuilder {
        private Long id;
        private Long authenticationId;
        private UserProfile user;
        private FeatureToggle advertising;
        private AliasSettings aliasSettings;
        private HugeMailSettings hugeMailSettings;
        private FilterSettings filterSettings;
        private TagsSettings tagsSettings;
        private Verification2 verification;
        private AiFeatures2 ai;
        private Boolean ssoLogin;
        AutoValueUserInfoBuilder() {
        }
        /**
         * Reads every value through the source's getters, so the source may be any MailSettings
         * implementation. The nine object parts are taken by reference.
         */
        private AutoValueUserInfoBuilder(MailSettings source) {
            this.id = source.getVersion();
            this.authenticationId = source.getId();
            this.user = source.getUserProfile();
            this.advertising = source.getPreferences();
            this.aliasSettings = source.getSignature();
            this.hugeMailSettings = source.getFilter();
            this.filterSettings = source.getCalendar();
            this.tagsSettings = source.getTags();
            this.verification = source.getVerification();
            this.ai = source.getNotifications();
            this.ssoLogin = source.getEnabled();
        }
        /**
         * Sets the value that getId returns; the value that getVersion returns is set separately,
         * through version.
         */
        @Override
        public MailSettingsBuilder id(long id) {
            this.authenticationId = id;
            return this;
        }
        @Override
        public MailSettingsBuilder version(long version) {
            this.id = version;
            return this;
        }
        @Override
        public MailSettingsBuilder userProfile(UserProfile user) {
            this.user = user;
            return this;
        }
        @Override
        public MailSettingsBuilder preferences(FeatureToggle advertising) {
            this.advertising = advertising;
            return this;
        }
        @Override
        public MailSettingsBuilder signature(AliasSettings aliasSettings) {
            this.aliasSettings = aliasSettings;
            return this;
        }
        @Override
        public MailSettingsBuilder filter(HugeMailSettings hugeMailSettings) {
            this.hugeMailSettings = hugeMailSettings;
            return this;
        }
        @Override
        public MailSettingsBuilder calendar(FilterSettings filterSettings) {
            this.filterSettings = filterSettings;
            return this;
        }
        @Override
        public MailSettingsBuilder tags(TagsSettings tagsSettings) {
            this.tagsSettings = tagsSettings;
            return this;
        }
        @Override
        public MailSettingsBuilder verification(Verification2 verification) {
            this.verification = verification;
            return this;
        }
        @Override
        public MailSettingsBuilder notifications(AiFeatures2 ai) {
            this.ai = ai;
            return this;
        }
        /**
         * Takes a nullable Boolean, so unset, true and false are three distinct states that both
         * equals and hashCode tell apart.
         */
        @Override
        public MailSettingsBuilder enabled(Boolean ssoLogin) {
            this.ssoLogin = ssoLogin;
            return this;
        }
        @Override
        public MailSettings build() {
            // Lists the unset required longs; with only version set, the message is "Missing
            // required properties: authenticationId". Checking first turns what would be a
            // NullPointerException from unboxing into a clear IllegalStateException. The nine
            // object parts are allowed to stay null.
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.authenticationId == null) {
                missing += " authenticationId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_UserInfo(
                    this.id,
                    this.authenticationId,
                    this.user,
                    this.advertising,
                    this.aliasSettings,
                    this.hugeMailSettings,
                    this.filterSettings,
                    this.tagsSettings,
                    this.verification,
                    this.ai,
                    this.ssoLogin);
        }
    }

}
