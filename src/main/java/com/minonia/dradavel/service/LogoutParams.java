/*
 * Holds the authenticator id and token of a logout request as an immutable value object with a
 * builder. equals and hashCode compare both fields, and the builder passes them to
 * AutoValue_AuthNcCookielessService_LogoutParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class LogoutParams extends AuthNcCookielessService.LogoutParams {
  private final String authenticatorId;
  private final String token;

  LogoutParams(String authenticatorId, String token) {
    this.authenticatorId = authenticatorId;
    this.token = token;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthNcCookielessService.LogoutParams) {
      AuthNcCookielessService.LogoutParams that = (AuthNcCookielessService.LogoutParams) o;
      // Any AuthNcCookielessService.LogoutParams with equal getter values is equal, with null
      // matching only null.
      return (this.authenticatorId == null
              ? that.getAuthenticatorId() == null
              : this.authenticatorId.equals(that.getAuthenticatorId()))
          && (this.token == null ? that.getToken() == null : this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example with both fields null: 1 times 1000003 gives 1000003, XOR 0 leaves it
    // unchanged, and times 1000003 gives 1000006000009. That wraps to -721379959 in int, and the
    // final XOR 0 keeps it.
    int h = 1;
    h *= 1000003;
    h ^= (authenticatorId == null) ? 0 : this.authenticatorId.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LogoutParams{" + "authenticatorId=" + authenticatorId + ", " + "token=" + token + "}";
  }

  @Override
  @SerializedName("authenticatorId")
  public String getAuthenticatorId() {
    return authenticatorId;
  }

  @Override
  @SerializedName("token")
  public String getToken() {
    return token;
  }

  /**
   * Setters store the value and return this builder. Unset fields reach build() as null.
   */
  static class Builder implements AuthNcCookielessService.LogoutParams.Builder {
    private String authenticatorId;
    private String token;

    @Override
    public AuthNcCookielessService.LogoutParams.Builder authenticatorId(String authenticatorId) {
      this.authenticatorId = authenticatorId;
      return this;
    }

    @Override
    public AuthNcCookielessService.LogoutParams build() {
      // Both arguments are String, so their order must follow the constructor, authenticatorId
      // then token. The compiler would not catch a swap.
      return new AutoValue_AuthNcCookielessService_LogoutParams(authenticatorId, token);
    }

    @Override
    public AuthNcCookielessService.LogoutParams.Builder token(String token) {
      this.token = token;
      return this;
    }
  }
}
