/*
 * Holds the values of a token login request as an immutable value object with a builder. The four
 * fields are whether to extend the session token, the token itself, an authenticator id and a
 * client group. equals and hashCode compare all four fields through the interface getters, with
 * null counted as a value. The builder passes its current state to
 * AutoValue_AuthNcCookielessService_LoginByTokenParams, checking nothing.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class LoginByTokenParams extends AuthNcCookielessService.LoginByTokenParams {
  private final Boolean extendSessionToken;
  private final String token;
  private final String authenticatorId;
  private final String clientGroup;

  /**
   * Stores the arguments unchanged. Note that extendSessionToken comes first here, ahead of token.
   */
  LoginByTokenParams(
      Boolean extendSessionToken, String token, String authenticatorId, String clientGroup) {
    this.extendSessionToken = extendSessionToken;
    this.token = token;
    this.authenticatorId = authenticatorId;
    this.clientGroup = clientGroup;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthNcCookielessService.LoginByTokenParams) {
      AuthNcCookielessService.LoginByTokenParams that =
          (AuthNcCookielessService.LoginByTokenParams) o;
      // Matches any AuthNcCookielessService.LoginByTokenParams whose four getters return equal
      // values. A null field matches only null, and the first mismatch ends the comparison.
      return (this.extendSessionToken == null
              ? that.getExtendSessionToken() == null
              : this.extendSessionToken.equals(that.getExtendSessionToken()))
          && (this.token == null ? that.getToken() == null : this.token.equals(that.getToken()))
          && (this.authenticatorId == null
              ? that.getAuthenticatorId() == null
              : this.authenticatorId.equals(that.getAuthenticatorId()))
          && (this.clientGroup == null
              ? that.getClientGroup() == null
              : this.clientGroup.equals(that.getClientGroup()));
    }
    // Covers null and objects of any other type.
    return false;
  }

  @Override
  public int hashCode() {
    // Folds extendSessionToken, token, authenticatorId and clientGroup in that order: multiply by
    // 1000003, then XOR in the field hash, or 0 for null. A Boolean contributes its own hashCode.
    // int overflow wraps.
    int h = 1;
    h *= 1000003;
    h ^= (extendSessionToken == null) ? 0 : this.extendSessionToken.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    h *= 1000003;
    h ^= (authenticatorId == null) ? 0 : this.authenticatorId.hashCode();
    h *= 1000003;
    h ^= (clientGroup == null) ? 0 : this.clientGroup.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Prints all four field values in declaration order, with null shown as the text null.
    return "LoginByTokenParams{"
        + "extendSessionToken="
        + extendSessionToken
        + ", "
        + "token="
        + token
        + ", "
        + "authenticatorId="
        + authenticatorId
        + ", "
        + "clientGroup="
        + clientGroup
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
  @SerializedName("extendSessionToken")
  public Boolean getExtendSessionToken() {
    return extendSessionToken;
  }

  @Override
  @SerializedName("token")
  public String getToken() {
    return token;
  }

  /**
   * Mutable and unsynchronized. Setters can run in any order, the last value wins, and unset
   * fields stay null.
   */
  static class Builder implements AuthNcCookielessService.LoginByTokenParams.Builder {
    private Boolean extendSessionToken;
    private String token;
    private String authenticatorId;
    private String clientGroup;

    @Override
    public AuthNcCookielessService.LoginByTokenParams.Builder clientGroup(String clientGroup) {
      this.clientGroup = clientGroup;
      return this;
    }

    @Override
    public AuthNcCookielessService.LoginByTokenParams.Builder authenticatorId(
        String authenticatorId) {
      this.authenticatorId = authenticatorId;
      return this;
    }

    @Override
    public AuthNcCookielessService.LoginByTokenParams.Builder extendSessionToken(
        Boolean extendSessionToken) {
      this.extendSessionToken = extendSessionToken;
      return this;
    }

    @Override
    public AuthNcCookielessService.LoginByTokenParams build() {
      // token, authenticatorId and clientGroup are all String, so swapping two of them here
      // compiles but stores the values in the wrong fields. The order must match the constructor's
      // parameter order.
      return new AutoValue_AuthNcCookielessService_LoginByTokenParams(
          extendSessionToken, token, authenticatorId, clientGroup);
    }

    @Override
    public AuthNcCookielessService.LoginByTokenParams.Builder token(String token) {
      this.token = token;
      return this;
    }
  }
}
