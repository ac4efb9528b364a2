/*
 * Holds an immutable BootstrapConfig made of three parts: mail settings, common data and Gmail
 * OAuth2 settings. Each part is set once in the constructor and exposed through a getter. Values
 * usually arrive through Builder, whose setters collect the parts and whose build passes them to
 * the concrete AutoValue_BootstrapConfig subclass. equals, hashCode and toString all read the same
 * three fields.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_BootstrapConfig extends BootstrapConfig {

  private final BootstrapConfigMail mail;

  private final BootStrapConfigData common;

  private final BootstrapConfigGmailOauth2 gmailOauth2;

  $AutoValue_BootstrapConfig(
      BootstrapConfigMail mail,
      BootStrapConfigData common,
      BootstrapConfigGmailOauth2 gmailOauth2) {
    this.mail = mail;
    this.common = common;
    this.gmailOauth2 = gmailOauth2;
  }

  @Override

  public BootstrapConfigMail getMail() {
    return mail;
  }

  @Override

  public BootStrapConfigData getCommon() {
    return common;
  }

  /**
   * Only this accessor carries a JSON key, the lower-case "gmailoauth2"; mail and common carry
   * none here.
   */
  @SerializedName("gmailoauth2")
  @Override

  public BootstrapConfigGmailOauth2 getGmailOauth2() {
    return gmailOauth2;
  }

  @Override
  public String toString() {
    return "BootstrapConfig{"
        + "mail=" + mail + ", "
        + "common=" + common + ", "
        + "gmailOauth2=" + gmailOauth2
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract BootstrapConfig, not this class, so any implementation
    // with equal parts compares equal. Each part matches when both sides are null or when equals
    // returns true.
    if (o instanceof BootstrapConfig) {
      BootstrapConfig that = (BootstrapConfig) o;
      return (this.mail == null ? that.getMail() == null : this.mail.equals(that.getMail()))
           && (this.common == null ? that.getCommon() == null : this.common.equals(that.getCommon()))
           && (this.gmailOauth2 == null ? that.getGmailOauth2() == null : this.gmailOauth2.equals(that.getGmailOauth2()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (mail == null) ? 0 : this.mail.hashCode();
    h *= 1000003;
    h ^= (common == null) ? 0 : this.common.hashCode();
    h *= 1000003;
    h ^= (gmailOauth2 == null) ? 0 : this.gmailOauth2.hashCode();
    return h;
  }

  /**
   * build makes no null checks, so any part never set is null in the result. The fields persist
   * after build, so one builder can produce several objects.
   */
  static class Builder implements BootstrapConfig.Builder {
    private BootstrapConfigMail mail;
    private BootStrapConfigData common;
    private BootstrapConfigGmailOauth2 gmailOauth2;
    @Override
    public BootstrapConfig.Builder mail(BootstrapConfigMail mail) {
      this.mail = mail;
      return this;
    }

    @Override
    public BootstrapConfig.Builder common(BootStrapConfigData common) {
      this.common = common;
      return this;
    }

    @Override
    public BootstrapConfig.Builder gmailOauth2(BootstrapConfigGmailOauth2 gmailOauth2) {
      this.gmailOauth2 = gmailOauth2;
      return this;
    }

    @Override
    public BootstrapConfig build() {
      return new AutoValue_BootstrapConfig(
          this.mail,
          this.common,
          this.gmailOauth2);
    }

  }

}
