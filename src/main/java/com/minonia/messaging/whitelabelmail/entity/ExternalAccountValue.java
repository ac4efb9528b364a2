/*
 * Holds one immutable set of account settings as a concrete AccountSettings, created only through
 * the nested builder's build method. Callers fill a builder with chained setters, or start from an
 * existing value through toBuilder, which copies every getter into a new builder. build checks
 * that id, account reference id and default flag are set, then passes all fields to the private
 * constructor. Accessors return the stored fields. equals, hashCode and toString cover every
 * field, so two values with the same settings compare equal and hash alike.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class ExternalAccountValue extends AccountSettings {
    /**
     * Mutable collector for the settings. Every field is boxed, so null means "not set yet", which
     * lets build tell a missing required value apart from a false or zero one.
     */
    static final class ExternalAccountValueBuilder implements AccountSettingsBuilder {
        /**
         * Required: build throws while this, authenticationId or main is null.
         */
        private Long id;
        /**
         * Holds the value given to setAccountRefId and returned by getAccountRefId.
         */
        private Long authenticationId;
        /**
         * Holds the default-account flag from setDefaultAccount, which isDefaultAccount reads
         * back.
         */
        private Boolean main;
        /**
         * Holds the account signature from setAccountSignature, which getAccountSignature returns.
         */
        private String serverId;
        private Boolean sendFromMainAccount;
        private String imapDraftsFolder;
        private String accountName;
        private Long smtpPort;
        private String signatureId;
        private Boolean checkOnStartup;
        private Long accountOrder;
        private String password;
        private String protocol;
        private Long autoCheckInterval;
        private String imapJunkFolder;
        private String host;
        private String smtpPassword;
        private String imapTrashFolder;
        private String imapSentFolder;
        private String accountReplyTo;
        private String accountFromEmail;
        private Boolean keepExternalMessages;
        private String smtpSecurityType;
        private Boolean smtpUseMainCredentials;
        private String smtpUser;
        private String accountEmail;
        private String smtpHost;
        private Long port;
        private String securityType;
        private Boolean useAuthentication;
        private String accountFromName;
        private Boolean smtpUseAuthentication;
        private String username;

        /**
         * Starts with every field null, so calling build before any setter fails on all three
         * required fields.
         */
        ExternalAccountValueBuilder() {

        }

        /**
         * Prefills every field from any AccountSettings through its getters; toBuilder uses it so
         * a caller can change a few settings and build a new value while the source stays as it
         * was. The first three getters return primitives, so the required fields are always set
         * afterwards, and build on an unmodified copy does not throw.
         */
        private ExternalAccountValueBuilder(AccountSettings source) {
            this.id = source.getId();
            // The getter names here and on the next two lines differ from the field names. This
            // mapping must match the accessors further down, or a toBuilder round trip would move
            // values between settings.
            this.authenticationId = source.getAccountRefId();
            this.main = source.isDefaultAccount();
            this.serverId = source.getAccountSignature();
            this.sendFromMainAccount = source.getSendFromMainAccount();
            this.imapDraftsFolder = source.getImapDraftsFolder();
            this.accountName = source.getAccountName();
            this.smtpPort = source.getSmtpPort();
            this.signatureId = source.getSignatureId();
            this.checkOnStartup = source.getCheckOnStartup();
            this.accountOrder = source.getAccountOrder();
            this.password = source.getPassword();
            this.protocol = source.getProtocol();
            this.autoCheckInterval = source.getAutoCheckInterval();
            this.imapJunkFolder = source.getImapJunkFolder();
            this.host = source.getHost();
            this.smtpPassword = source.getSmtpPassword();
            this.imapTrashFolder = source.getImapTrashFolder();
            this.imapSentFolder = source.getImapSentFolder();
            this.accountReplyTo = source.getAccountReplyTo();
            this.accountFromEmail = source.getAccountFromEmail();
            this.keepExternalMessages = source.getKeepExternalMessages();
            this.smtpSecurityType = source.getSmtpSecurityType();
            this.smtpUseMainCredentials = source.getSmtpUseMainCredentials();
            this.smtpUser = source.getSmtpUser();
            this.accountEmail = source.getAccountEmail();
            this.smtpHost = source.getSmtpHost();
            this.port = source.getPort();
            this.securityType = source.getSecurityType();
            this.useAuthentication = source.getUseAuthentication();
            this.accountFromName = source.getAccountFromName();
            this.smtpUseAuthentication = source.getSmtpUseAuthentication();
            this.username = source.getUsername();
        }

        /**
         * Takes a primitive, so the required id cannot be set back to null; the next two setters
         * work the same way. Every setter returns this same builder, so chained calls all change
         * one instance.
         */
        @Override
        public AccountSettingsBuilder setId(final long entityId) {
            this.id = entityId;

            return this;
        }

        /**
         * Writes authenticationId, one of the three fields build requires.
         */
        @Override
        public AccountSettingsBuilder setAccountRefId(final long accountRefId) {
            this.authenticationId = accountRefId;

            return this;
        }

        /**
         * Writes main; since the parameter is primitive, once called the default flag can only be
         * true or false, never unset.
         */
        @Override
        public AccountSettingsBuilder setDefaultAccount(final boolean defaultAccount) {
            this.main = defaultAccount;

            return this;
        }

        /**
         * Stores into serverId, the field getAccountSignature and equals read for the signature.
         */
        @Override
        public AccountSettingsBuilder setAccountSignature(final String accountSignature) {
            this.serverId = accountSignature;

            return this;
        }

        /**
         * From here on the setters take boxed or reference types and accept null. Null clears a
         * value copied in by toBuilder and is stored and returned as is.
         */
        @Override
        public AccountSettingsBuilder sendFromMainAccount(final Boolean sendFromMainAccount) {
            this.sendFromMainAccount = sendFromMainAccount;

            return this;
        }

        /**
         * Setter names from here follow the getter names without the get prefix, each writing the
         * field of the same name.
         */
        @Override
        public AccountSettingsBuilder accountEmail(final String accountEmail) {
            this.accountEmail = accountEmail;

            return this;
        }

        @Override
        public AccountSettingsBuilder imapDraftsFolder(final String imapDraftsFolder) {
            this.imapDraftsFolder = imapDraftsFolder;

            return this;
        }

        @Override
        public AccountSettingsBuilder accountName(final String accountName) {
            this.accountName = accountName;

            return this;
        }

        @Override
        public AccountSettingsBuilder smtpPort(final Long smtpPort) {
            this.smtpPort = smtpPort;

            return this;
        }

        @Override
        public AccountSettingsBuilder signatureId(final String signatureId) {
            this.signatureId = signatureId;

            return this;
        }

        @Override
        public AccountSettingsBuilder checkOnStartup(final Boolean checkOnStartup) {
            this.checkOnStartup = checkOnStartup;

            return this;
        }

        @Override
        public AccountSettingsBuilder accountOrder(final Long accountOrder) {
            this.accountOrder = accountOrder;

            return this;
        }

        @Override
        public AccountSettingsBuilder password(final String password) {
            this.password = password;

            return this;
        }

        @Override
        public AccountSettingsBuilder protocol(final String protocol) {
            this.protocol = protocol;

            return this;
        }

        @Override
        public AccountSettingsBuilder autoCheckInterval(final Long autoCheckInterval) {
            this.autoCheckInterval = autoCheckInterval;

            return this;
        }

        @Override
        public AccountSettingsBuilder imapJunkFolder(final String imapJunkFolder) {
            this.imapJunkFolder = imapJunkFolder;

            return this;
        }

        @Override
        public AccountSettingsBuilder host(final String host) {
            this.host = host;

            return this;
        }

        @Override
        public AccountSettingsBuilder smtpPassword(final String smtpPassword) {
            this.smtpPassword = smtpPassword;

            return this;
        }

        @Override
        public AccountSettingsBuilder imapTrashFolder(final String imapTrashFolder) {
            this.imapTrashFolder = imapTrashFolder;

            return this;
        }

        @Override
        public AccountSettingsBuilder imapSentFolder(final String imapSentFolder) {
            this.imapSentFolder = imapSentFolder;

            return this;
        }

        @Override
        public AccountSettingsBuilder accountReplyTo(final String accountReplyTo) {
            this.accountReplyTo = accountReplyTo;

            return this;
        }

        @Override
        public AccountSettingsBuilder accountFromEmail(final String accountFromEmail) {
            this.accountFromEmail = accountFromEmail;

            return this;
        }

        @Override
        public AccountSettingsBuilder keepExternalMessages(final Boolean keepExternalMessages) {
            this.keepExternalMessages = keepExternalMessages;

            return this;
        }

        @Override
        public AccountSettingsBuilder smtpSecurityType(final String smtpSecurityType) {
            this.smtpSecurityType = smtpSecurityType;

            return this;
        }

        @Override
        public AccountSettingsBuilder smtpUseMainCredentials(final Boolean smtpUseMainCredentials) {
            this.smtpUseMainCredentials = smtpUseMainCredentials;

            return this;
        }

        @Override
        public AccountSettingsBuilder smtpUser(final String smtpUser) {
            this.smtpUser = smtpUser;

            return this;
        }

        @Override
        public AccountSettingsBuilder accountFromName(final String accountFromName) {
            this.accountFromName = accountFromName;

            return this;
        }

        @Override
        public AccountSettingsBuilder smtpHost(final String smtpHost) {
            this.smtpHost = smtpHost;

            return this;
        }

        @Override
        public AccountSettingsBuilder port(final Long port) {
            this.port = port;

            return this;
        }

        @Override
        public AccountSettingsBuilder securityType(final String securityType) {
            this.securityType = securityType;

            return this;
        }

        @Override
        public AccountSettingsBuilder useAuthentication(final Boolean useAuthentication) {
            this.useAuthentication = useAuthentication;

            return this;
        }

        @Override
        public AccountSettingsBuilder smtpUseAuthentication(final Boolean smtpUseAuthentication) {
            this.smtpUseAuthentication = smtpUseAuthentication;

            return this;
        }

        @Override
        public AccountSettingsBuilder username(final String username) {
            this.username = username;

            return this;
        }

        /**
         * Collects the names of all unset required fields into one message, so a caller sees every
         * gap at once. With only id set, the exception reads "Missing required properties:
         * authenticationId main". The check also keeps the unboxing of id, authenticationId and
         * main into the constructor's primitive parameters from throwing NullPointerException.
         * Each call makes a new value from the current fields, so the builder can be reused, and
         * later setter calls leave values built earlier unchanged.
         */
        @Override
        public AccountSettings build() {
            // Starts empty; each missing name adds a leading space, which separates it from the
            // colon and from the previous name.
            String missing = "";

            if (id == null) {
                missing += " id";
            }
            if (authenticationId == null) {
                missing += " authenticationId";
            }
            if (main == null) {
                missing += " main";
            }

            // An empty string means all three checks passed; any content means at least one
            // required field is null.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }

            // Argument order must follow the constructor's parameter list exactly. Many parameters
            // share the type String, so a swap still compiles and quietly mixes up settings.
            return new ExternalAccountValue(
                    id,
                    authenticationId,
                    main,
                    serverId,
                    sendFromMainAccount,
                    imapDraftsFolder,
                    accountName,
                    smtpPort,
                    signatureId,
                    checkOnStartup,
                    accountOrder,
                    password,
                    protocol,
                    autoCheckInterval,
                    imapJunkFolder,
                    host,
                    smtpPassword,
                    imapTrashFolder,
                    imapSentFolder,
                    accountReplyTo,
                    accountFromEmail,
                    keepExternalMessages,
                    smtpSecurityType,
                    smtpUseMainCredentials,
                    smtpUser,
                    accountEmail,
                    smtpHost,
                    port,
                    securityType,
                    useAuthentication,
                    accountFromName,
                    smtpUseAuthentication,
                    username
            );
        }
    }

    /**
     * The required fields are primitives fixed at build time; every other field is boxed or a
     * String and may be null.
     */
    private final long id;
    private final long authenticationId;
    private final boolean main;
    /**
     * Returned by getAccountSignature; the field name differs from the accessor name.
     */
    private final String serverId;
    private final Boolean sendFromMainAccount;
    private final String imapDraftsFolder;
    private final String accountName;
    private final Long smtpPort;
    private final String signatureId;
    private final Boolean checkOnStartup;
    private final Long accountOrder;
    private final String password;
    private final String protocol;
    private final Long autoCheckInterval;
    private final String imapJunkFolder;
    private final String host;
    private final String smtpPassword;
    private final String imapTrashFolder;
    private final String imapSentFolder;
    private final String accountReplyTo;
    private final String accountFromEmail;
    private final Boolean keepExternalMessages;
    private final String smtpSecurityType;
    private final Boolean smtpUseMainCredentials;
    private final String smtpUser;
    private final String accountEmail;
    private final String smtpHost;
    private final Long port;
    private final String securityType;
    private final Boolean useAuthentication;
    private final String accountFromName;
    private final Boolean smtpUseAuthentication;
    private final String username;

    /**
     * Private, so instances come only from the builder's build, after its required-field check. It
     * stores each argument as given, with no validation.
     */
    private ExternalAccountValue(final long id, final long authenticationId, final boolean main, final String serverId,
            final Boolean sendFromMainAccount, final String imapDraftsFolder, final String accountName,
            final Long smtpPort, final String signatureId, final Boolean checkOnStartup, final Long accountOrder,
            final String password, final String protocol, final Long autoCheckInterval, final String imapJunkFolder,
            final String host, final String smtpPassword, final String imapTrashFolder, final String imapSentFolder,
            final String accountReplyTo, final String accountFromEmail, final Boolean keepExternalMessages,
            final String smtpSecurityType, final Boolean smtpUseMainCredentials, final String smtpUser,
            final String accountEmail, final String smtpHost, final Long port, final String securityType,
            final Boolean useAuthentication, final String accountFromName, final Boolean smtpUseAuthentication,
            final String username) {
        this.id = id;
        this.authenticationId = authenticationId;
        this.main = main;
        this.serverId = serverId;
        this.sendFromMainAccount = sendFromMainAccount;
        this.imapDraftsFolder = imapDraftsFolder;
        this.accountName = accountName;
        this.smtpPort = smtpPort;
        this.signatureId = signatureId;
        this.checkOnStartup = checkOnStartup;
        this.accountOrder = accountOrder;
        this.password = password;
        this.protocol = protocol;
        this.autoCheckInterval = autoCheckInterval;
        this.imapJunkFolder = imapJunkFolder;
        this.host = host;
        this.smtpPassword = smtpPassword;
        this.imapTrashFolder = imapTrashFolder;
        this.imapSentFolder = imapSentFolder;
        this.accountReplyTo = accountReplyTo;
        this.accountFromEmail = accountFromEmail;
        this.keepExternalMessages = keepExternalMessages;
        this.smtpSecurityType = smtpSecurityType;
        this.smtpUseMainCredentials = smtpUseMainCredentials;
        this.smtpUser = smtpUser;
        this.accountEmail = accountEmail;
        this.smtpHost = smtpHost;
        this.port = port;
        this.securityType = securityType;
        this.useAuthentication = useAuthentication;
        this.accountFromName = accountFromName;
        this.smtpUseAuthentication = smtpUseAuthentication;
        this.username = username;
    }

    /**
     * Accessors return the stored fields directly; the boxed ones return null when the setting was
     * never set on the builder.
     */
    @Override
    public long getId() {
        return id;
    }

    /**
     * Returns authenticationId. isDefaultAccount and getAccountSignature below likewise read main
     * and serverId.
     */
    @Override
    public long getAccountRefId() {
        return authenticationId;
    }

    @Override
    public boolean isDefaultAccount() {
        return main;
    }

    @Override
    public String getAccountSignature() {
        return serverId;
    }

    @Override
    public Boolean getSendFromMainAccount() {
        return sendFromMainAccount;
    }

    @Override
    public String getAccountEmail() {
        return accountEmail;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public Long getSmtpPort() {
        return smtpPort;
    }

    @Override
    public String getSignatureId() {
        return signatureId;
    }

    @Override
    public Boolean getCheckOnStartup() {
        return checkOnStartup;
    }

    @Override
    public Long getAccountOrder() {
        return accountOrder;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getProtocol() {
        return protocol;
    }

    @Override
    public Long getAutoCheckInterval() {
        return autoCheckInterval;
    }

    @Override
    public String getImapJunkFolder() {
        return imapJunkFolder;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getSmtpPassword() {
        return smtpPassword;
    }

    @Override
    public String getImapDraftsFolder() {
        return imapDraftsFolder;
    }

    @Override
    public String getImapSentFolder() {
        return imapSentFolder;
    }

    @Override
    public String getAccountReplyTo() {
        return accountReplyTo;
    }

    @Override
    public String getAccountFromEmail() {
        return accountFromEmail;
    }

    @Override
    public Boolean getKeepExternalMessages() {
        return keepExternalMessages;
    }

    @Override
    public String getSmtpSecurityType() {
        return smtpSecurityType;
    }

    @Override
    public Boolean getSmtpUseMainCredentials() {
        return smtpUseMainCredentials;
    }

    @Override
    public String getAccountFromName() {
        return accountFromName;
    }

    @Override
    public String getSmtpUser() {
        return smtpUser;
    }

    @Override
    public String getSmtpHost() {
        return smtpHost;
    }

    @Override
    public Long getPort() {
        return port;
    }

    @Override
    public String getImapTrashFolder() {
        return imapTrashFolder;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getSecurityType() {
        return securityType;
    }

    @Override
    public Boolean getUseAuthentication() {
        return useAuthentication;
    }

    @Override
    public Boolean getSmtpUseAuthentication() {
        return smtpUseAuthentication;
    }

    /**
     * Returns a new builder prefilled from this value. Changes made through it never reach this
     * instance, because its fields are final.
     */
    @Override
    public AccountSettingsBuilder toBuilder() {
        return new ExternalAccountValueBuilder(this);
    }

    /**
     * Accepts any AccountSettings, not only this class, and compares through the other object's
     * getters. Primitives are compared with ==, other fields with equals, and two nulls count as
     * equal. An object of another AccountSettings class with the same settings therefore compares
     * equal to this one.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Anything that is not an AccountSettings, null included, fails this test and falls
        // through to false.
        if (o instanceof AccountSettings) {
            final AccountSettings that = (AccountSettings) o;
            // Stops at the first differing field, checking the three primitive fields before the
            // object fields.
            return (this.id == that.getId())
                    && (this.authenticationId == that.getAccountRefId())
                    && (this.main == that.isDefaultAccount())
                    && ((this.serverId == null) ? (that.getAccountSignature() == null) : this.serverId.equals(that.getAccountSignature()))
                    && ((this.sendFromMainAccount == null) ? (that.getSendFromMainAccount() == null) : this.sendFromMainAccount.equals(that.getSendFromMainAccount()))
                    && ((this.imapDraftsFolder == null) ? (that.getImapDraftsFolder() == null) : this.imapDraftsFolder.equals(that.getImapDraftsFolder()))
                    && ((this.accountName == null) ? (that.getAccountName() == null) : this.accountName.equals(that.getAccountName()))
                    && ((this.smtpPort == null) ? (that.getSmtpPort() == null) : this.smtpPort.equals(that.getSmtpPort()))
                    && ((this.signatureId == null) ? (that.getSignatureId() == null) : this.signatureId.equals(that.getSignatureId()))
                    && ((this.checkOnStartup == null) ? (that.getCheckOnStartup() == null) : this.checkOnStartup.equals(that.getCheckOnStartup()))
                    && ((this.accountOrder == null) ? (that.getAccountOrder() == null) : this.accountOrder.equals(that.getAccountOrder()))
                    && ((this.password == null) ? (that.getPassword() == null) : this.password.equals(that.getPassword()))
                    && ((this.protocol == null) ? (that.getProtocol() == null) : this.protocol.equals(that.getProtocol()))
                    && ((this.autoCheckInterval == null) ? (that.getAutoCheckInterval() == null) : this.autoCheckInterval.equals(that.getAutoCheckInterval()))
                    && ((this.imapJunkFolder == null) ? (that.getImapJunkFolder() == null) : this.imapJunkFolder.equals(that.getImapJunkFolder()))
                    && ((this.host == null) ? (that.getHost() == null) : this.host.equals(that.getHost()))
                    && ((this.smtpPassword == null) ? (that.getSmtpPassword() == null) : this.smtpPassword.equals(that.getSmtpPassword()))
                    && ((this.imapTrashFolder == null) ? (that.getImapTrashFolder() == null) : this.imapTrashFolder.equals(that.getImapTrashFolder()))
                    && ((this.imapSentFolder == null) ? (that.getImapSentFolder() == null) : this.imapSentFolder.equals(that.getImapSentFolder()))
                    && ((this.accountReplyTo == null) ? (that.getAccountReplyTo() == null) : this.accountReplyTo.equals(that.getAccountReplyTo()))
                    && ((this.accountFromEmail == null) ? (that.getAccountFromEmail() == null) : this.accountFromEmail.equals(that.getAccountFromEmail()))
                    && ((this.keepExternalMessages == null) ? (that.getKeepExternalMessages() == null) : this.keepExternalMessages.equals(that.getKeepExternalMessages()))
                    && ((this.smtpSecurityType == null) ? (that.getSmtpSecurityType() == null) : this.smtpSecurityType.equals(that.getSmtpSecurityType()))
                    && ((this.smtpUseMainCredentials == null) ? (that.getSmtpUseMainCredentials() == null) : this.smtpUseMainCredentials.equals(that.getSmtpUseMainCredentials()))
                    && ((this.smtpUser == null) ? (that.getSmtpUser() == null) : this.smtpUser.equals(that.getSmtpUser()))
                    && ((this.accountEmail == null) ? (that.getAccountEmail() == null) : this.accountEmail.equals(that.getAccountEmail()))
                    && ((this.smtpHost == null) ? (that.getSmtpHost() == null) : this.smtpHost.equals(that.getSmtpHost()))
                    && ((this.port == null) ? (that.getPort() == null) : this.port.equals(that.getPort()))
                    && ((this.securityType == null) ? (that.getSecurityType() == null) : this.securityType.equals(that.getSecurityType()))
                    && ((this.useAuthentication == null) ? (that.getUseAuthentication() == null) : this.useAuthentication.equals(that.getUseAuthentication()))
                    && ((this.accountFromName == null) ? (that.getAccountFromName() == null) : this.accountFromName.equals(that.getAccountFromName()))
                    && ((this.smtpUseAuthentication == null) ? (that.getSmtpUseAuthentication() == null) : this.smtpUseAuthentication.equals(that.getSmtpUseAuthentication()))
                    && ((this.username == null) ? (that.getUsername() == null) : this.username.equals(that.getUsername()));
        }
        return false;
    }

    /**
     * Combines the fields in a fixed order, each XORed in and then multiplied by 1000003, so equal
     * values get equal hashes as long as the fields match those in equals. Adding a field means
     * updating equals, hashCode, toString, the builder, the copy constructor and the constructor
     * together.
     */
    @Override
    public int hashCode() {
        // Seeds with the multiplier itself, so the first field is mixed into a nonzero start.
        int h = 1000003;
        // Folds the 64-bit id into 32 bits by XORing its halves. For id 7 the high half is 0 and
        // the result is 7. For id 4294967297 it is 1 XOR 4294967297 = 4294967296, whose low 32
        // bits are 0.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (int) ((this.authenticationId >>> 32) ^ this.authenticationId);
        h *= 1000003;
        // Uses the constants Boolean.hashCode uses: 1231 for true, 1237 for false.
        h ^= this.main ? 1231 : 1237;
        h *= 1000003;
        // A null field XORs in 0 and leaves h unchanged before the multiply. The multiply still
        // runs, so each later field keeps its position in the result.
        h ^= (this.serverId == null) ? 0 : this.serverId.hashCode();
        h *= 1000003;
        h ^= (this.sendFromMainAccount == null) ? 0 : this.sendFromMainAccount.hashCode();
        h *= 1000003;
        h ^= (this.imapDraftsFolder == null) ? 0 : this.imapDraftsFolder.hashCode();
        h *= 1000003;
        h ^= (this.accountName == null) ? 0 : this.accountName.hashCode();
        h *= 1000003;
        h ^= (this.smtpPort == null) ? 0 : this.smtpPort.hashCode();
        h *= 1000003;
        h ^= (this.signatureId == null) ? 0 : this.signatureId.hashCode();
        h *= 1000003;
        h ^= (this.checkOnStartup == null) ? 0 : this.checkOnStartup.hashCode();
        h *= 1000003;
        h ^= (this.accountOrder == null) ? 0 : this.accountOrder.hashCode();
        h *= 1000003;
        h ^= (this.password == null) ? 0 : this.password.hashCode();
        h *= 1000003;
        h ^= (this.protocol == null) ? 0 : this.protocol.hashCode();
        h *= 1000003;
        h ^= (this.autoCheckInterval == null) ? 0 : this.autoCheckInterval.hashCode();
        h *= 1000003;
        h ^= (this.imapJunkFolder == null) ? 0 : this.imapJunkFolder.hashCode();
        h *= 1000003;
        h ^= (this.host == null) ? 0 : this.host.hashCode();
        h *= 1000003;
        h ^= (this.smtpPassword == null) ? 0 : this.smtpPassword.hashCode();
        h *= 1000003;
        h ^= (this.imapTrashFolder == null) ? 0 : this.imapTrashFolder.hashCode();
        h *= 1000003;
        h ^= (this.imapSentFolder == null) ? 0 : this.imapSentFolder.hashCode();
        h *= 1000003;
        h ^= (this.accountReplyTo == null) ? 0 : this.accountReplyTo.hashCode();
        h *= 1000003;
        h ^= (this.accountFromEmail == null) ? 0 : this.accountFromEmail.hashCode();
        h *= 1000003;
        h ^= (this.keepExternalMessages == null) ? 0 : this.keepExternalMessages.hashCode();
        h *= 1000003;
        h ^= (this.smtpSecurityType == null) ? 0 : this.smtpSecurityType.hashCode();
        h *= 1000003;
        h ^= (this.smtpUseMainCredentials == null) ? 0 : this.smtpUseMainCredentials.hashCode();
        h *= 1000003;
        h ^= (this.smtpUser == null) ? 0 : this.smtpUser.hashCode();
        h *= 1000003;
        h ^= (this.accountEmail == null) ? 0 : this.accountEmail.hashCode();
        h *= 1000003;
        h ^= (this.smtpHost == null) ? 0 : this.smtpHost.hashCode();
        h *= 1000003;
        h ^= (this.port == null) ? 0 : this.port.hashCode();
        h *= 1000003;
        h ^= (this.securityType == null) ? 0 : this.securityType.hashCode();
        h *= 1000003;
        h ^= (this.useAuthentication == null) ? 0 : this.useAuthentication.hashCode();
        h *= 1000003;
        h ^= (this.accountFromName == null) ? 0 : this.accountFromName.hashCode();
        h *= 1000003;
        h ^= (this.smtpUseAuthentication == null) ? 0 : this.smtpUseAuthentication.hashCode();
        h *= 1000003;
        // The last field has no multiply after it; h is returned as it stands.
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        return h;
    }

    /**
     * Prints every field, with null ones shown as null.
     */
    @Override
    public String toString() {
        // Labels use the field names, so the account signature, reference id and default flag
        // appear as serverId, authenticationId and main rather than under their getter names.
        return "ExternalAccount{" +
                "id=" + id +
                ", authenticationId=" + authenticationId +
                ", main=" + main +
                ", serverId=" + serverId +
                ", sendFromMainAccount=" + sendFromMainAccount +
                ", imapDraftsFolder=" + imapDraftsFolder +
                ", accountName=" + accountName +
                ", smtpPort=" + smtpPort +
                ", signatureId=" + signatureId +
                ", checkOnStartup=" + checkOnStartup +
                ", accountOrder=" + accountOrder +
                ", password=" + password +
                ", protocol=" + protocol +
                ", autoCheckInterval=" + autoCheckInterval +
                ", imapJunkFolder=" + imapJunkFolder +
                ", host=" + host +
                ", smtpPassword=" + smtpPassword +
                ", imapTrashFolder=" + imapTrashFolder +
                ", imapSentFolder=" + imapSentFolder +
                ", accountReplyTo=" + accountReplyTo +
                ", accountFromEmail=" + accountFromEmail +
                ", keepExternalMessages=" + keepExternalMessages +
                ", smtpSecurityType=" + smtpSecurityType +
                ", smtpUseMainCredentials=" + smtpUseMainCredentials +
                ", smtpUser=" + smtpUser +
                ", accountEmail=" + accountEmail +
                ", smtpHost=" + smtpHost +
                ", port=" + port +
                ", securityType=" + securityType +
                ", useAuthentication=" + useAuthentication +
                ", accountFromName=" + accountFromName +
                ", smtpUseAuthentication=" + smtpUseAuthentication +
                ", username=" + username +
                '}';
    }
}
