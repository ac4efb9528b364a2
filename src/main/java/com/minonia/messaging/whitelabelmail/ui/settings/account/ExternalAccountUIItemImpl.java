/*
 * Holds one account's mail settings as an immutable value: incoming host, port and security type,
 * outgoing SMTP host, port and security type, login, display names, address, protocol, four IMAP
 * folder names and two further strings. New items come only from the nested builder, whose build()
 * passes its fields to the private constructor. toBuilder() goes the other way: it loads a builder
 * from an existing item's getters, so a caller can change a few values and build a new item while
 * the original stays as it was. equals compares through the AccountUiItem getters, while hashCode
 * and toString read the fields directly.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

/**
 * Package-private and final, so code outside this package reaches it only through the
 * AccountUiItem type and its builder interface.
 */
final class ExternalAccountUIItemImpl extends AccountUiItem {

    private final String host;
    /**
     * Boxed Long rather than long, so a port can be left unset as null; the same holds for
     * smtpPort.
     */
    private final Long port;
    private final String securityType;
    private final String smtpHost;
    private final Long smtpPort;
    private final String smtpSecurityType;
    private final String username;
    private final String accountName;
    private final String accountFromName;
    private final String accountEmail;
    private final String password;
    private final String protocol;
    private final String imapDraftsFolder;
    private final String imapTrashFolder;
    private final String imapSentFolder;
    private final String imapJunkFolder;
    private final String authorizationCode;
    private final String redirectUri;

    /**
     * Private, so within this file only the builder's build() calls it. Arguments are stored as
     * given with no null or range checks, so a port of 0 or a negative number is kept.
     */
    private ExternalAccountUIItemImpl( String host, Long port, String securityType, String smtpHost, Long smtpPort,
            String smtpSecurityType, String username, String accountName, String accountFromName, String accountEmail,
            String password, String protocol, String imapDraftsFolder, String imapTrashFolder, String imapSentFolder,
            String imapJunkFolder, String authorizationCode, String redirectUri ) {
        this.host = host;
        this.port = port;
        this.securityType = securityType;
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort;
        this.smtpSecurityType = smtpSecurityType;
        this.username = username;
        this.accountName = accountName;
        this.accountFromName = accountFromName;
        this.accountEmail = accountEmail;
        this.password = password;
        this.protocol = protocol;
        this.imapDraftsFolder = imapDraftsFolder;
        this.imapTrashFolder = imapTrashFolder;
        this.imapSentFolder = imapSentFolder;
        this.imapJunkFolder = imapJunkFolder;
        this.authorizationCode = authorizationCode;
        this.redirectUri = redirectUri;
    }

    /**
     * Accepts any AccountUiItem, not only this class, and compares 18 values one by one through
     * the getters. Each nested if runs only when the previous pair matched, so the first mismatch
     * drops through to return false. The identity check comes first, and a null or
     * non-AccountUiItem argument fails the instanceof test.
     */
    @Override
    public boolean equals( Object obj )
    {
        if ( obj == this ) {
            return true;
        } else if ( obj instanceof AccountUiItem ) {
            AccountUiItem other = (AccountUiItem) obj;
            // Every value is compared the same way: two nulls match, a null against a non-null
            // does not, and otherwise the value's own equals decides. So two separately boxed Long
            // ports of 993 still match, whereas == could compare references.
            if(  (getHost() == null ?  (other.getHost() == null) : getHost().equals( other.getHost() ) ) ) {
                if(  (getPort() == null ? other.getPort() == null  : getPort().equals( other.getPort() ) ) ) {
                    if( (getSecurityType() == null ? other.getSecurityType() == null : getSecurityType().equals( other.getSecurityType() ) )) {
                        if( (getSmtpHost() == null ? other.getSmtpHost() == null : getSmtpHost().equals( other.getSmtpHost() ))) {
                            if( (getSmtpPort() == null ? other.getSmtpPort() == null :  getSmtpPort().equals( other.getSmtpPort() ))) {
                                if( (getSmtpSecurityType() == null ?other.getSmtpSecurityType() == null :  getSmtpSecurityType().equals( other.getSmtpSecurityType() ))) {
                                    if( (getUsername() == null ? other.getUsername() == null : getUsername().equals( other.getUsername() ))) {
                                        if( (getAccountName() == null ? other.getAccountName() == null : getAccountName().equals( other.getAccountName() ))) {
                                            if( (getAccountFromName() == null ? other.getAccountFromName()  == null : getAccountFromName().equals( other.getAccountFromName() ))) {
                                                if( (getAccountEmail() == null ? other.getAccountEmail()== null :  getAccountEmail().equals( other.getAccountEmail() ))) {
                                                    if( (getPassword() == null ? other.getPassword() == null :  getPassword().equals( other.getPassword() ))) {
                                                        if( (getProtocol() == null ? other.getProtocol() == null : getProtocol().equals( other.getProtocol() ))) {
                                                            if( (getImapDraftsFolder() == null ? other.getImapDraftsFolder() == null : getImapDraftsFolder().equals( other.getImapDraftsFolder() ))) {
                                                                if( (getImapTrashFolder() == null ? other.getImapTrashFolder() == null : getImapTrashFolder().equals( other.getImapTrashFolder() ))) {
                                                                    if( (getImapSentFolder() == null ? other.getImapSentFolder() == null : getImapSentFolder().equals( other.getImapSentFolder() ))) {
                                                                        if( (getImapJunkFolder() == null ? other.getImapJunkFolder() == null : getImapJunkFolder().equals( other.getImapJunkFolder() ))) {
                                                                            if( (getSignature() == null ? other.getSignature() == null : getSignature().equals( other.getSignature() ))) {
                                                                                if( (getAccountType() == null ? other.getAccountType() == null : getAccountType().equals( other.getAccountType() ))) {
                                                                                    // Reached only when all 18 values matched.
                                                                                    return true;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // Reached on the first mismatch, or when the argument is null or not an AccountUiItem.
        return false;
    }

    /**
     * Mixes the 18 fields in declaration order: before each field, h is multiplied by 1000003 and
     * then XORed with that field's hash, or with 0 when the field is null. int overflow wraps
     * silently, and reordering the steps changes every result.
     */
    @Override
    public int hashCode() {
        int h = 1;
        // For a host of "a" (hash 97), h becomes 1 * 1000003 = 1000003 and then 1000003 ^ 97 =
        // 999970; with a null host it stays 1000003. The next multiply already exceeds the int
        // range and wraps.
        h *= 1000003;
        h ^= ( host == null ) ? 0 : host.hashCode();
        h *= 1000003;
        h ^= ( port == null ) ? 0 : port.hashCode();
        h *= 1000003;
        h ^= ( securityType == null ) ? 0 : securityType.hashCode();
        h *= 1000003;
        h ^= ( smtpHost == null ) ? 0 : smtpHost.hashCode();
        h *= 1000003;
        h ^= ( smtpPort == null ) ? 0 : smtpPort.hashCode();
        h *= 1000003;
        h ^= ( smtpSecurityType == null ) ? 0 : smtpSecurityType.hashCode();
        h *= 1000003;
        h ^= ( username == null ) ? 0 : username.hashCode();
        h *= 1000003;
        h ^= ( accountName == null ) ? 0 : accountName.hashCode();
        h *= 1000003;
        h ^= ( accountFromName == null ) ? 0 : accountFromName.hashCode();
        h *= 1000003;
        h ^= ( accountEmail == null ) ? 0 : accountEmail.hashCode();
        h *= 1000003;
        h ^= ( password == null ) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= ( protocol == null ) ? 0 : protocol.hashCode();
        h *= 1000003;
        h ^= ( imapDraftsFolder == null ) ? 0 : imapDraftsFolder.hashCode();
        h *= 1000003;
        h ^= ( imapTrashFolder == null ) ? 0 : imapTrashFolder.hashCode();
        h *= 1000003;
        h ^= ( imapSentFolder == null ) ? 0 : imapSentFolder.hashCode();
        h *= 1000003;
        h ^= ( imapJunkFolder == null ) ? 0 : imapJunkFolder.hashCode();
        h *= 1000003;
        h ^= ( authorizationCode == null ) ? 0 : authorizationCode.hashCode();
        h *= 1000003;
        h ^= ( redirectUri == null ) ? 0 : redirectUri.hashCode();
        return h;
    }

    /**
     * Lists every field in declaration order inside braces; null fields print as the word null.
     */
    @Override
    public String toString() {
        return "ExternalAccountUIItem{host=" + host + ", port=" + port + ", securityType=" + securityType
                + ", smtpHost=" + smtpHost + ", smtpPort=" + smtpPort + ", smtpSecurityType=" + smtpSecurityType
                + ", username=" + username + ", accountName=" + accountName + ", accountFromName=" + accountFromName
                + ", accountEmail=" + accountEmail + ", password=" + password + ", protocol=" + protocol
                + ", imapDraftsFolder=" + imapDraftsFolder + ", imapTrashFolder=" + imapTrashFolder
                + ", imapSentFolder=" + imapSentFolder + ", imapJunkFolder=" + imapJunkFolder
                + ", authorizationCode=" + authorizationCode + ", redirectUri=" + redirectUri + "}";
    }

    /**
     * Each getter returns its stored field as is, which may be null when the builder never set it.
     */
    @Override
    public String getHost() { return host; }
    @Override
    public String getImapDraftsFolder() { return imapDraftsFolder; }
    @Override
    public String getPassword() { return password; }
    @Override
    public Long   getPort() { return port; }
    @Override
    public String getProtocol() { return protocol; }
    /**
     * Backed by the authorizationCode field, the same one the builder's signature() setter writes.
     */
    @Override
    public String getSignature() { return authorizationCode; }
    @Override
    public String getSecurityType() { return securityType; }
    @Override
    public String getSmtpHost() { return smtpHost; }
    @Override
    public Long   getSmtpPort() { return smtpPort; }
    @Override
    public String getSmtpSecurityType() { return smtpSecurityType; }
    @Override
    public String getImapJunkFolder() { return imapJunkFolder; }
    @Override
    public String getImapSentFolder() { return imapSentFolder; }
    @Override
    public String getImapTrashFolder() { return imapTrashFolder; }

    @Override
    public String getAccountName() { return accountName; }
    @Override
    public String getAccountFromName() { return accountFromName; }
    /**
     * Backed by the redirectUri field, which the builder's accountType() setter writes.
     */
    @Override
    public String getAccountType() { return redirectUri; }
    @Override
    public String getAccountEmail() { return accountEmail; }

    @Override
    public String getUsername() { return username; }

    /**
     * Returns a builder preloaded from this item's values. Changes made through it build a new
     * item and leave this one untouched, since its fields are final.
     */
    @Override
    public AccountUiItem.AccountUiItemBuilder toBuilder() {
        return new ExternalAccountUIItemImpl.ExternalAccountUIItemImplBuilder( this );
    }

    /**
     * Mutable, chainable builder: each setter overwrites one field and returns this, and build()
     * takes a snapshot of the current fields into a new item. It has no synchronization of its
     * own.
     */
    static final class ExternalAccountUIItemImplBuilder implements AccountUiItem.AccountUiItemBuilder {

        private String host;
        private Long port;
        private String securityType;
        private String smtpHost;
        private Long smtpPort;
        private String smtpSecurityType;
        private String username;
        private String accountName;
        private String accountFromName;
        private String accountEmail;
        private String password;
        private String protocol;
        private String imapDraftsFolder;
        private String imapTrashFolder;
        private String imapSentFolder;
        private String imapJunkFolder;
        private String authorizationCode;
        private String redirectUri;

        /**
         * Starts with every field null, so calling build() right away gives an item whose values
         * are all null.
         */
        ExternalAccountUIItemImplBuilder() { }
        /**
         * Used by toBuilder(). It reads the source through its getters, so each field gets back
         * the value its matching getter returns. A build() with no setter calls in between
         * therefore yields an item equal to the source.
         */
        private ExternalAccountUIItemImplBuilder(AccountUiItem other  ) {
            
            this.host = other.getHost();
            this.port = other.getPort();
            this.securityType = other.getSecurityType();
            this.smtpHost = other.getSmtpHost();
            this.smtpPort = other.getSmtpPort();
            this.smtpSecurityType = other.getSmtpSecurityType();
            this.username = other.getUsername();
            this.accountName = other.getAccountName();
            this.accountFromName = other.getAccountFromName();
            this.accountEmail = other.getAccountEmail();
            this.password = other.getPassword();
             this.protocol = other.getProtocol();
            this.imapDraftsFolder = other.getImapDraftsFolder();
             this.imapTrashFolder = other.getImapTrashFolder();
            this.imapSentFolder = other.getImapSentFolder();
            this.imapJunkFolder = other.getImapJunkFolder();
            this.authorizationCode = other.getSignature();
            this.redirectUri = other.getAccountType();
       
                    
        } 


        /**
         * Setters do no validation: passing null clears a field, and calling one twice keeps only
         * the last value.
         */
        @Override
        public AccountUiItem.AccountUiItemBuilder accountEmail(String value) {
            this.accountEmail = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder accountFromName(String value) {
            this.accountFromName = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder accountName(String value) {
            this.accountName = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder signature(String value) {
            this.authorizationCode = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder host(String value) {
            this.host = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder imapJunkFolder(String value) {
            this.imapJunkFolder = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder imapDraftsFolder(String value) {
            this.imapDraftsFolder = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder imapTrashFolder(String value) {
            this.imapTrashFolder = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder imapSentFolder(String value) {
            this.imapSentFolder = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder password(String value) {
            this.password = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder port(Long value) {
            this.port = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder protocol(String value) {
            this.protocol = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder accountType(String value) {
            this.redirectUri = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder securityType(String value) {
            this.securityType = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder smtpHost(String value) {
            this.smtpHost = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder smtpPort(Long value) {
            this.smtpPort = value;
            return this;
        }
        @Override
        public AccountUiItem.AccountUiItemBuilder smtpSecurityType(String value) {
            this.smtpSecurityType = value;
            return this;
        }
         @Override
         public AccountUiItem.AccountUiItemBuilder username(String value) {
            this.username = value;
            return this;
        }
        /**
         * Can be called more than once; each call makes a separate item from the fields at that
         * moment, so later setter calls do not change items already built. The argument order must
         * match the constructor's parameter list, because many neighbouring parameters share the
         * String type and a swap would still compile.
         */
        @Override
        public AccountUiItem build() {
            return new ExternalAccountUIItemImpl( host, port, securityType, smtpHost, smtpPort, smtpSecurityType,
                    username, accountName, accountFromName, accountEmail, password, protocol, imapDraftsFolder,
                    imapTrashFolder, imapSentFolder, imapJunkFolder, authorizationCode, redirectUri );
        }
    }    

}
