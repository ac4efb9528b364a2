/*
 * Stores eight external mail settings as final fields but exposes them under getter names that
 * differ from the field names. pop backs isTlsEnabled, useExternalServerTypes backs isSslEnabled,
 * imap backs isDefault, smtp backs getDomain, accountLimit backs getPort, externalMailServices
 * backs getServices, defaultImapFolderMapping backs getServer, and popUidHeaderName backs
 * getDisplayName. The builder's setters follow the getter names, so each setter and its like-named
 * getter touch the same field. Equality and hashing use all eight fields, while toString prints
 * them under the field names.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

abstract class ExternalMail2 extends ExternalMail {

  private final Boolean pop;
  private final Boolean useExternalServerTypes;
  private final Boolean imap;
  private final String smtp;
  private final Integer accountLimit;
  private final ImmutableList<ExternalMailService> externalMailServices;
  private final ImapFolderMapping defaultImapFolderMapping;
  private final String popUidHeaderName;

  /**
   * Argument order is pop, useExternalServerTypes, imap, smtp, accountLimit, externalMailServices,
   * defaultImapFolderMapping, popUidHeaderName. Three Boolean and two String parameters sit side
   * by side, so a swap still compiles and silently moves a value to another getter.
   */
  ExternalMail2(Boolean pop, Boolean useExternalServerTypes, Boolean imap, String smtp,
                Integer accountLimit, ImmutableList<ExternalMailService> externalMailServices,
                ImapFolderMapping defaultImapFolderMapping, String popUidHeaderName) {
    this.pop = pop;
    this.useExternalServerTypes = useExternalServerTypes;
    this.imap = imap;
    this.smtp = smtp;
    this.accountLimit = accountLimit;
    this.externalMailServices = externalMailServices;
    this.defaultImapFolderMapping = defaultImapFolderMapping;
    this.popUidHeaderName = popUidHeaderName;
  }

  @Override
  public Integer getPort() {
    return accountLimit;
  }

  @Override
  public ImapFolderMapping getServer() {
    return defaultImapFolderMapping;
  }

  @Override
  public ImmutableList<ExternalMailService> getServices() {
    return externalMailServices;
  }

  @Override
  public Boolean isDefault() {
    return imap;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object only through its getters, pairing each field with the getter it backs
    // here, for example smtp with getDomain and popUidHeaderName with getDisplayName. Each pair
    // matches when both sides are null or equal.
    if (o instanceof ExternalMail) {
      ExternalMail that = (ExternalMail) o;
      return ((this.pop == null) ? (that.isTlsEnabled() == null) : this.pop.equals(that.
              isTlsEnabled()))
              && ((this.useExternalServerTypes == null) ? (that.isSslEnabled() == null)
              : this.useExternalServerTypes.equals(that.isSslEnabled()))
              && ((this.imap == null) ? (that.isDefault() == null) : this.imap.equals(that.
              isDefault()))
              && ((this.smtp == null) ? (that.getDomain() == null) : this.smtp.equals(that.
              getDomain()))
              && ((this.accountLimit == null) ? (that.getPort() == null)
              : this.accountLimit.equals(that.getPort()))
              && ((this.externalMailServices == null) ? (that.getServices() == null)
              : this.externalMailServices.equals(that.getServices()))
              && ((this.defaultImapFolderMapping == null) ? (that.getServer() == null)
              : this.defaultImapFolderMapping.equals(that.getServer()))
              && ((this.popUidHeaderName == null) ? (that.getDisplayName() == null)
              : this.popUidHeaderName.equals(that.getDisplayName()));
    }
    return false;
  }


  @Override
  public Boolean isTlsEnabled() {
    return pop;
  }

  @Override
  public String getDisplayName() {
    return popUidHeaderName;
  }

  @Override
  public String getDomain() {
    return smtp;
  }

  @Override
  public int hashCode() {
    // Mixes the eight fields in declaration order: h starts at 1, and each step multiplies by
    // 1000003 (wrapping on int overflow), then XORs in the field's hash, or 0 for null. Since
    // equals pairs the same fields, equal objects give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= (pop == null) ? 0 : this.pop.hashCode();
    h *= 1000003;
    h ^= (useExternalServerTypes == null) ? 0 : this.useExternalServerTypes.hashCode();
    h *= 1000003;
    h ^= (imap == null) ? 0 : this.imap.hashCode();
    h *= 1000003;
    h ^= (smtp == null) ? 0 : this.smtp.hashCode();
    h *= 1000003;
    h ^= (accountLimit == null) ? 0 : this.accountLimit.hashCode();
    h *= 1000003;
    h ^= (externalMailServices == null) ? 0 : this.externalMailServices.hashCode();
    h *= 1000003;
    h ^= (defaultImapFolderMapping == null) ? 0 : this.defaultImapFolderMapping.hashCode();
    h *= 1000003;
    h ^= (popUidHeaderName == null) ? 0 : this.popUidHeaderName.hashCode();
    return h;
  }

  @Override
  public Boolean isSslEnabled() {
    return useExternalServerTypes;
  }

  @Override
  public String toString() {
    // Labels each value with its field name, not its getter name, so the text shows smtp= for what
    // getDomain returns and accountLimit= for what getPort returns.
    return "ExternalMail{"
            + "pop=" + pop + ", "
            + "useExternalServerTypes=" + useExternalServerTypes + ", "
            + "imap=" + imap + ", "
            + "smtp=" + smtp + ", "
            + "accountLimit=" + accountLimit + ", "
            + "externalMailServices=" + externalMailServices + ", "
            + "defaultImapFolderMapping=" + defaultImapFolderMapping + ", "
            + "popUidHeaderName=" + popUidHeaderName
            + "}";
  }

  /**
   * Each setter stores into the field that its like-named getter reads and returns this for
   * chaining; unset fields stay null.
   */
  static class ExternalMailBuilder implements ExternalMail.ExternalMailBuilder {
    private Boolean pop;
    private Boolean useExternalServerTypes;
    private Boolean imap;
    private String smtp;
    private Integer accountLimit;
    private ImmutableList<ExternalMailService> externalMailServices;
    private ImapFolderMapping defaultImapFolderMapping;
    private String popUidHeaderName;

    @Override
    public ExternalMail.ExternalMailBuilder setDomain(String smtp) {
      this.smtp = smtp;
      return this;
    }

    @Override
    public ExternalMail.ExternalMailBuilder setSslEnabled(Boolean useExternalServerTypes) {
      this.useExternalServerTypes = useExternalServerTypes;
      return this;
    }

    @Override
    public ExternalMail build() {
      return new AutoValue_ExternalMail(
              this.pop,
              this.useExternalServerTypes,
              this.imap,
              this.smtp,
              this.accountLimit,
              this.externalMailServices,
              this.defaultImapFolderMapping,
              this.popUidHeaderName);
    }

    @Override
    public ExternalMail.ExternalMailBuilder setServices(
            ImmutableList<ExternalMailService> externalMailServices) {
      this.externalMailServices = externalMailServices;
      return this;
    }

    @Override
    public ExternalMail.ExternalMailBuilder setTlsEnabled(Boolean pop) {
      this.pop = pop;
      return this;
    }

    @Override
    public ExternalMail.ExternalMailBuilder setPort(Integer accountLimit) {
      this.accountLimit = accountLimit;
      return this;
    }

    @Override
    public ExternalMail.ExternalMailBuilder setServer(
            ImapFolderMapping defaultImapFolderMapping) {
      this.defaultImapFolderMapping = defaultImapFolderMapping;
      return this;
    }

    @Override
    public ExternalMail.ExternalMailBuilder setDisplayName(String popUidHeaderName) {
      this.popUidHeaderName = popUidHeaderName;
      return this;
    }

    @Override
    public ExternalMail.ExternalMailBuilder setDefault(Boolean imap) {
      this.imap = imap;
      return this;
    }
  }

}
