/*
 * Holds the values of a username and password login request as an immutable value object with a
 * builder. The five fields are username, password, authenticator id, client group and a
 * csrfProtection flag. equals and hashCode take in all five fields with null treated as a value,
 * so two requests with identical values compare equal. The builder hands its current values,
 * unchecked, to AutoValue_AuthNcCookielessService_LoginParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class LoginParams extends AuthNcCookielessService.LoginParams {
  private final String username;
  private final String password;
  private final String authenticatorId;
  private final String clientGroup;
  /**
   * Boxed, so csrfProtection can be null as well as true or false, and all three states stay
   * distinct in equals.
   */
  private final Boolean csrfProtection;

  /**
   * Assigns the five arguments as given. build() supplies them in this order.
   */
  LoginParams(
      String username,
      String password,
      String authenticatorId,
      String clientGroup,
      Boolean csrfProtection) {
    this.username = username;
    this.password = password;
    this.authenticatorId = authenticatorId;
    this.clientGroup = clientGroup;
    this.csrfProtection = csrfProtection;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthNcCookielessService.LoginParams) {
      AuthNcCookielessService.LoginParams that = (AuthNcCookielessService.LoginParams) o;
      // Reads the other object through its getters, so any AuthNcCookielessService.LoginParams
      // with equal values matches, whatever its class. A null field equals only null, and
      // evaluation stops at the first field that differs.
      return (this.username == null
              ? that.getUsername() == null
              : this.username.equals(that.getUsername()))
          && (this.password == null
              ? that.getPassword() == null
              : this.password.equals(that.getPassword()))
          && (this.authenticatorId == null
              ? that.getAuthenticatorId() == null
              : this.authenticatorId.equals(that.getAuthenticatorId()))
          && (this.clientGroup == null
              ? that.getClientGroup() == null
              : this.clientGroup.equals(that.getClientGroup()))
          && (this.csrfProtection == null
              ? that.getCsrfProtection() == null
              : this.csrfProtection.equals(that.getCsrfProtection()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the five steps multiplies the running value by 1000003 and XORs in one field's hash,
    // using 0 for null. If username is null, h is 1000003 after the first step. The result wraps
    // on int overflow and depends on field order.
    int h = 1;
    h *= 1000003;
    h ^= (username == null) ? 0 : this.username.hashCode();
    h *= 1000003;
    h ^= (password == null) ? 0 : this.password.hashCode();
    h *= 1000003;
    h ^= (authenticatorId == null) ? 0 : this.authenticatorId.hashCode();
    h *= 1000003;
    h ^= (clientGroup == null) ? 0 : this.clientGroup.hashCode();
    h *= 1000003;
    h ^= (csrfProtection == null) ? 0 : this.csrfProtection.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Renders all five fields in declaration order, each null as the text null.
    return "LoginParams{"
        + "username="
        + username
        + ", "
        + "password="
        + password
        + ", "
        + "authenticatorId="
        + authenticatorId
        + ", "
        + "clientGroup="
        + clientGroup
        + ", "
        + "csrfProtection="
        + csrfProtection
        + "}";
  }

  @Override
  @SerializedName("authenticatorId")
  public String getAuthenticatorId() {
    return authenticatorId;
  }

  @Override
  @SerializedName("clientGroup")
  public String getClientGroup() {
    return clientGroup;
  }

  @Override
  @SerializedName("csrfProtection")
  public Boolean getCsrfProtection() {
    return csrfProtection;
  }

  @Override
  @SerializedName("password")
  public String getPassword() {
    return password;
  }

  @Override
  @SerializedName("username")
  public String getUsername() {
    return username;
  }

  /**
   * Has no synchronization. Fields not set before build() stay null, and setting one twice keeps
   * the second value.
   */
  static class Builder implements AuthNcCookielessService.LoginParams.Builder {
    private String username;
    private String password;
    private String authenticatorId;
    private String clientGroup;
    private Boolean csrfProtection;

    @Override
    public AuthNcCookielessService.LoginParams.Builder clientGroup(String clientGroup) {
      this.clientGroup = clientGroup;
      return this;
    }

    @Override
    public AuthNcCookielessService.LoginParams.Builder authenticatorId(String authenticatorId) {
      this.authenticatorId = authenticatorId;
      return this;
    }

    @Override
    public AuthNcCookielessService.LoginParams.Builder csrfProtection(Boolean csrfProtection) {
      this.csrfProtection = csrfProtection;
      return this;
    }

    @Override
    public AuthNcCookielessService.LoginParams build() {
      // Four of the five arguments are String, so a swap between username, password,
      // authenticatorId and clientGroup would compile unnoticed. Keep them in constructor order.
      return new AutoValue_AuthNcCookielessService_LoginParams(
          username, password, authenticatorId, clientGroup, csrfProtection);
    }

    @Override
    public AuthNcCookielessService.LoginParams.Builder password(String password) {
      this.password = password;
      return this;
    }

    @Override
    public AuthNcCookielessService.LoginParams.Builder username(String username) {
      this.username = username;
      return this;
    }
  }
}
