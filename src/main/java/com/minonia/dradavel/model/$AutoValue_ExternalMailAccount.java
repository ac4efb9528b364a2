/*
 * Holds the settings of one external mail account as an immutable value with thirty nullable
 * properties, and supplies the value methods and the builder for ExternalMailAccount. The
 * constructor stores each argument in a final field and the getters return those fields. equals,
 * hashCode and toString all walk the same thirty properties in the same field order. A Builder
 * collects properties through chained setters, starting either empty or copied from an existing
 * account by toBuilder. build then passes those properties by position to
 * AutoValue_ExternalMailAccount.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Extends ExternalMailAccount and overrides each of its property getters with a plain field read;
 * because the class is abstract, instances come from a subclass, and the package-private
 * constructor keeps those subclasses inside this package.
 */
abstract class $AutoValue_ExternalMailAccount extends ExternalMailAccount {

  /**
   * Every property is a boxed Boolean, Long or String and none is checked, so null is a legal
   * value for any of them; callers must unbox with care, since a null checkOnStartup used directly
   * in an if condition throws NullPointerException.
   */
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

  private final String id;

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
   * Takes the thirty values in exactly this order, and build() must supply them in the same order;
   * many neighbouring parameters share a type, such as password, protocol and host, all String, so
   * swapping two arguments still compiles but stores each value under the wrong property.
   */
  $AutoValue_ExternalMailAccount(
      Boolean sendFromMainAccount,
      String imapDraftsFolder,
      String accountName,
      Long smtpPort,
      String signatureId,
      Boolean checkOnStartup,
      Long accountOrder,
      String password,
      String protocol,
      Long autoCheckInterval,
      String imapJunkFolder,
      String host,
      String smtpPassword,
      String imapTrashFolder,
      String id,
      String imapSentFolder,
      String accountReplyTo,
      String accountFromEmail,
      Boolean keepExternalMessages,
      String smtpSecurityType,
      Boolean smtpUseMainCredentials,
      String smtpUser,
      String accountEmail,
      String smtpHost,
      Long port,
      String securityType,
      Boolean useAuthentication,
      String accountFromName,
      Boolean smtpUseAuthentication,
      String username) {
    // Plain reference assignment with no copying and no validation; String, Long and Boolean are
    // immutable, so nothing the caller does later through its own references can alter these
    // values.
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
    this.id = id;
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

  @SerializedName("sendFromMainAccount")
  @Override
  public Boolean getSendFromMainAccount() {
    return sendFromMainAccount;
  }

  @SerializedName("imapDraftsFolder")
  @Override
  public String getImapDraftsFolder() {
    return imapDraftsFolder;
  }

  @SerializedName("accountName")
  @Override
  public String getAccountName() {
    return accountName;
  }

  @SerializedName("smtpPort")
  @Override
  public Long getSmtpPort() {
    return smtpPort;
  }

  @SerializedName("signatureId")
  @Override
  public String getSignatureId() {
    return signatureId;
  }

  @SerializedName("checkOnStartup")
  @Override
  public Boolean getCheckOnStartup() {
    return checkOnStartup;
  }

  @SerializedName("accountOrder")
  @Override
  public Long getAccountOrder() {
    return accountOrder;
  }

  @SerializedName("password")
  @Override
  public String getPassword() {
    return password;
  }

  @SerializedName("protocol")
  @Override
  public String getProtocol() {
    return protocol;
  }

  /**
   * Returned as a boxed Long; no unit or range is enforced anywhere here, so zero, negative and
   * null values all pass through unchanged.
   */
  @SerializedName("autoCheckInterval")
  @Override
  public Long getAutoCheckInterval() {
    return autoCheckInterval;
  }

  @SerializedName("imapJunkFolder")
  @Override
  public String getImapJunkFolder() {
    return imapJunkFolder;
  }

  @SerializedName("host")
  @Override
  public String getHost() {
    return host;
  }

  @SerializedName("smtpPassword")
  @Override
  public String getSmtpPassword() {
    return smtpPassword;
  }

  @SerializedName("imapTrashFolder")
  @Override
  public String getImapTrashFolder() {
    return imapTrashFolder;
  }

  @SerializedName("id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName("imapSentFolder")
  @Override
  public String getImapSentFolder() {
    return imapSentFolder;
  }

  @SerializedName("accountReplyTo")
  @Override
  public String getAccountReplyTo() {
    return accountReplyTo;
  }

  @SerializedName("accountFromEmail")
  @Override
  public String getAccountFromEmail() {
    return accountFromEmail;
  }

  @SerializedName("keepExternalMessages")
  @Override
  public Boolean getKeepExternalMessages() {
    return keepExternalMessages;
  }

  @SerializedName("smtpSecurityType")
  @Override
  public String getSmtpSecurityType() {
    return smtpSecurityType;
  }

  @SerializedName("smtpUseMainCredentials")
  @Override
  public Boolean getSmtpUseMainCredentials() {
    return smtpUseMainCredentials;
  }

  @SerializedName("smtpUser")
  @Override
  public String getSmtpUser() {
    return smtpUser;
  }

  @SerializedName("accountEmail")
  @Override
  public String getAccountEmail() {
    return accountEmail;
  }

  @SerializedName("smtpHost")
  @Override
  public String getSmtpHost() {
    return smtpHost;
  }

  /**
   * port and smtpPort are separate properties; nothing in this class ties one to the other or
   * fills either in from the other.
   */
  @SerializedName("port")
  @Override
  public Long getPort() {
    return port;
  }

  @SerializedName("securityType")
  @Override
  public String getSecurityType() {
    return securityType;
  }

  @SerializedName("useAuthentication")
  @Override
  public Boolean getUseAuthentication() {
    return useAuthentication;
  }

  @SerializedName("accountFromName")
  @Override
  public String getAccountFromName() {
    return accountFromName;
  }

  @SerializedName("smtpUseAuthentication")
  @Override
  public Boolean getSmtpUseAuthentication() {
    return smtpUseAuthentication;
  }

  @SerializedName("username")
  @Override
  public String getUsername() {
    return username;
  }

  /**
   * Lists all thirty properties in field order as name=value pairs inside
   * ExternalMailAccount{...}; string concatenation turns a null property into the text null
   * instead of throwing.
   */
  @Override
  public String toString() {
    // For example, an account whose only set property is id = a1 renders as
    // ExternalMailAccount{sendFromMainAccount=null, imapDraftsFolder=null, ..., id=a1, ...,
    // username=null}, with every unset property shown as null.
    return "ExternalMailAccount{"
        + "sendFromMainAccount=" + sendFromMainAccount + ", "
        + "imapDraftsFolder=" + imapDraftsFolder + ", "
        + "accountName=" + accountName + ", "
        + "smtpPort=" + smtpPort + ", "
        + "signatureId=" + signatureId + ", "
        + "checkOnStartup=" + checkOnStartup + ", "
        + "accountOrder=" + accountOrder + ", "
        + "password=" + password + ", "
        + "protocol=" + protocol + ", "
        + "autoCheckInterval=" + autoCheckInterval + ", "
        + "imapJunkFolder=" + imapJunkFolder + ", "
        + "host=" + host + ", "
        + "smtpPassword=" + smtpPassword + ", "
        + "imapTrashFolder=" + imapTrashFolder + ", "
        + "id=" + id + ", "
        + "imapSentFolder=" + imapSentFolder + ", "
        + "accountReplyTo=" + accountReplyTo + ", "
        + "accountFromEmail=" + accountFromEmail + ", "
        + "keepExternalMessages=" + keepExternalMessages + ", "
        + "smtpSecurityType=" + smtpSecurityType + ", "
        + "smtpUseMainCredentials=" + smtpUseMainCredentials + ", "
        + "smtpUser=" + smtpUser + ", "
        + "accountEmail=" + accountEmail + ", "
        + "smtpHost=" + smtpHost + ", "
        + "port=" + port + ", "
        + "securityType=" + securityType + ", "
        + "useAuthentication=" + useAuthentication + ", "
        + "accountFromName=" + accountFromName + ", "
        + "smtpUseAuthentication=" + smtpUseAuthentication + ", "
        + "username=" + username
        + "}";
  }

  /**
   * Two accounts are equal when all thirty properties match; the other side is read through its
   * getters, so an instance of any ExternalMailAccount implementation can compare equal to this
   * one, not only an instance of this class.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an object is equal to itself, and this check returns that result without
    // reading any property.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to the final return false
    // instead of throwing.
    if (o instanceof ExternalMailAccount) {
      ExternalMailAccount that = (ExternalMailAccount) o;
      // Each term counts two nulls as equal and a null against a non-null as unequal, and
      // otherwise uses the value's own equals; && stops at the first mismatch. Using equals
      // instead of == matters for the Long properties: two separately boxed Long values of 993 can
      // be different objects, yet they compare equal here.
      return ((this.sendFromMainAccount == null) ? (that.getSendFromMainAccount() == null) : this.sendFromMainAccount.equals(that.getSendFromMainAccount()))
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
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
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
    // Reached for null and for any object that is not an ExternalMailAccount.
    return false;
  }

  /**
   * Mixes the same thirty properties as equals, in the same order, so equal accounts get equal
   * hashes; a property added to or removed from equals must be changed here too, or hash-based
   * collections will fail to find accounts they hold.
   */
  @Override
  public int hashCode() {
    int h = 1;
    // Before each property the running value is multiplied by 1000003, and the int wraps on
    // overflow. For the first step, 1 * 1000003 = 1000003, and when sendFromMainAccount is true,
    // XOR with Boolean.TRUE.hashCode(), which is 1231, gives 1001100.
    h *= 1000003;
    // A null property contributes 0 at its step, but the multiply before it still runs, so each
    // property's position still shapes the result, and swapping the values of two same-typed
    // properties usually changes the hash.
    h ^= (sendFromMainAccount == null) ? 0 : this.sendFromMainAccount.hashCode();
    h *= 1000003;
    h ^= (imapDraftsFolder == null) ? 0 : this.imapDraftsFolder.hashCode();
    h *= 1000003;
    h ^= (accountName == null) ? 0 : this.accountName.hashCode();
    h *= 1000003;
    h ^= (smtpPort == null) ? 0 : this.smtpPort.hashCode();
    h *= 1000003;
    h ^= (signatureId == null) ? 0 : this.signatureId.hashCode();
    h *= 1000003;
    h ^= (checkOnStartup == null) ? 0 : this.checkOnStartup.hashCode();
    h *= 1000003;
    h ^= (accountOrder == null) ? 0 : this.accountOrder.hashCode();
    h *= 1000003;
    h ^= (password == null) ? 0 : this.password.hashCode();
    h *= 1000003;
    h ^= (protocol == null) ? 0 : this.protocol.hashCode();
    h *= 1000003;
    h ^= (autoCheckInterval == null) ? 0 : this.autoCheckInterval.hashCode();
    h *= 1000003;
    h ^= (imapJunkFolder == null) ? 0 : this.imapJunkFolder.hashCode();
    h *= 1000003;
    h ^= (host == null) ? 0 : this.host.hashCode();
    h *= 1000003;
    h ^= (smtpPassword == null) ? 0 : this.smtpPassword.hashCode();
    h *= 1000003;
    h ^= (imapTrashFolder == null) ? 0 : this.imapTrashFolder.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (imapSentFolder == null) ? 0 : this.imapSentFolder.hashCode();
    h *= 1000003;
    h ^= (accountReplyTo == null) ? 0 : this.accountReplyTo.hashCode();
    h *= 1000003;
    h ^= (accountFromEmail == null) ? 0 : this.accountFromEmail.hashCode();
    h *= 1000003;
    h ^= (keepExternalMessages == null) ? 0 : this.keepExternalMessages.hashCode();
    h *= 1000003;
    h ^= (smtpSecurityType == null) ? 0 : this.smtpSecurityType.hashCode();
    h *= 1000003;
    h ^= (smtpUseMainCredentials == null) ? 0 : this.smtpUseMainCredentials.hashCode();
    h *= 1000003;
    h ^= (smtpUser == null) ? 0 : this.smtpUser.hashCode();
    h *= 1000003;
    h ^= (accountEmail == null) ? 0 : this.accountEmail.hashCode();
    h *= 1000003;
    h ^= (smtpHost == null) ? 0 : this.smtpHost.hashCode();
    h *= 1000003;
    h ^= (port == null) ? 0 : this.port.hashCode();
    h *= 1000003;
    h ^= (securityType == null) ? 0 : this.securityType.hashCode();
    h *= 1000003;
    h ^= (useAuthentication == null) ? 0 : this.useAuthentication.hashCode();
    h *= 1000003;
    h ^= (accountFromName == null) ? 0 : this.accountFromName.hashCode();
    h *= 1000003;
    h ^= (smtpUseAuthentication == null) ? 0 : this.smtpUseAuthentication.hashCode();
    h *= 1000003;
    // The last property is XORed in with no multiply after it, and the wrapped int is returned as
    // it stands, so the hash can be negative.
    h ^= (username == null) ? 0 : this.username.hashCode();
    return h;
  }

  /**
   * Returns a Builder preloaded with this account's thirty values, so a caller can change a few
   * properties and build a new account while this one stays unchanged.
   */
  @Override
  public ExternalMailAccount.Builder toBuilder() {
    return new $AutoValue_ExternalMailAccount.Builder(this);
  }

  /**
   * Mutable collector of property values with no synchronization; build() can be called more than
   * once, and each call makes a separate account from the values held at that moment.
   */
  static class Builder implements ExternalMailAccount.Builder {
    /**
     * Mirrors the thirty account fields but is not final, so the setters can overwrite them; each
     * one holds null until it is set or copied.
     */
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
    private String id;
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
     * Used for a fresh account: every property starts as null, and build() accepts that because it
     * checks nothing.
     */
    Builder() {
    }
    /**
     * Copies each property through the source's getters, so any ExternalMailAccount implementation
     * can seed a builder; the constructor is private, so from outside this class a copy is reached
     * only through toBuilder.
     */
    private Builder(ExternalMailAccount source) {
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
      this.id = source.getId();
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
     * Each setter overwrites its stored value, null included, and returns this builder so calls
     * can be chained; setting the same property twice keeps only the last value.
     */
    @Override
    public ExternalMailAccount.Builder sendFromMainAccount(Boolean sendFromMainAccount) {
      this.sendFromMainAccount = sendFromMainAccount;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder imapDraftsFolder(String imapDraftsFolder) {
      this.imapDraftsFolder = imapDraftsFolder;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder accountName(String accountName) {
      this.accountName = accountName;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder smtpPort(Long smtpPort) {
      this.smtpPort = smtpPort;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder signatureId(String signatureId) {
      this.signatureId = signatureId;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder checkOnStartup(Boolean checkOnStartup) {
      this.checkOnStartup = checkOnStartup;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder accountOrder(Long accountOrder) {
      this.accountOrder = accountOrder;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder password(String password) {
      this.password = password;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder protocol(String protocol) {
      this.protocol = protocol;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder autoCheckInterval(Long autoCheckInterval) {
      this.autoCheckInterval = autoCheckInterval;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder imapJunkFolder(String imapJunkFolder) {
      this.imapJunkFolder = imapJunkFolder;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder host(String host) {
      this.host = host;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder smtpPassword(String smtpPassword) {
      this.smtpPassword = smtpPassword;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder imapTrashFolder(String imapTrashFolder) {
      this.imapTrashFolder = imapTrashFolder;
      return this;
    }
    /**
     * id takes part in equals like every other property, so two accounts that share an id but
     * differ in any other property are not equal.
     */
    @Override
    public ExternalMailAccount.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder imapSentFolder(String imapSentFolder) {
      this.imapSentFolder = imapSentFolder;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder accountReplyTo(String accountReplyTo) {
      this.accountReplyTo = accountReplyTo;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder accountFromEmail(String accountFromEmail) {
      this.accountFromEmail = accountFromEmail;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder keepExternalMessages(Boolean keepExternalMessages) {
      this.keepExternalMessages = keepExternalMessages;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder smtpSecurityType(String smtpSecurityType) {
      this.smtpSecurityType = smtpSecurityType;
      return this;
    }
    /**
     * Stored on its own, apart from smtpUser and smtpPassword; setting this flag neither clears
     * nor checks those two properties.
     */
    @Override
    public ExternalMailAccount.Builder smtpUseMainCredentials(Boolean smtpUseMainCredentials) {
      this.smtpUseMainCredentials = smtpUseMainCredentials;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder smtpUser(String smtpUser) {
      this.smtpUser = smtpUser;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder accountEmail(String accountEmail) {
      this.accountEmail = accountEmail;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder smtpHost(String smtpHost) {
      this.smtpHost = smtpHost;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder port(Long port) {
      this.port = port;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder securityType(String securityType) {
      this.securityType = securityType;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder useAuthentication(Boolean useAuthentication) {
      this.useAuthentication = useAuthentication;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder accountFromName(String accountFromName) {
      this.accountFromName = accountFromName;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder smtpUseAuthentication(Boolean smtpUseAuthentication) {
      this.smtpUseAuthentication = smtpUseAuthentication;
      return this;
    }
    @Override
    public ExternalMailAccount.Builder username(String username) {
      this.username = username;
      return this;
    }
    /**
     * Passes the current values to AutoValue_ExternalMailAccount, which is an ExternalMailAccount;
     * the builder keeps its values afterwards, so a later setter call affects only accounts built
     * after it.
     */
    @Override
    public ExternalMailAccount build() {
      // Arguments follow the field list above, sendFromMainAccount first and username last; Java
      // passes arguments by position, so their order alone decides which value lands in which
      // property of the receiving constructor.
      return new AutoValue_ExternalMailAccount(
          this.sendFromMainAccount,
          this.imapDraftsFolder,
          this.accountName,
          this.smtpPort,
          this.signatureId,
          this.checkOnStartup,
          this.accountOrder,
          this.password,
          this.protocol,
          this.autoCheckInterval,
          this.imapJunkFolder,
          this.host,
          this.smtpPassword,
          this.imapTrashFolder,
          this.id,
          this.imapSentFolder,
          this.accountReplyTo,
          this.accountFromEmail,
          this.keepExternalMessages,
          this.smtpSecurityType,
          this.smtpUseMainCredentials,
          this.smtpUser,
          this.accountEmail,
          this.smtpHost,
          this.port,
          this.securityType,
          this.useAuthentication,
          this.accountFromName,
          this.smtpUseAuthentication,
          this.username);
    }
  }

}
