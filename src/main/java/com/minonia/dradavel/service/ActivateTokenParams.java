/*
 * Holds a token and an authenticator id as an immutable
 * AuthNcCookielessService.ActivateTokenParams value. A nested builder collects both values and
 * hands them to AutoValue_AuthNcCookielessService_ActivateTokenParams on build(). Equality,
 * hashing and toString cover both fields, and nulls are allowed throughout.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class ActivateTokenParams extends AuthNcCookielessService.ActivateTokenParams {
  private final String token;
  private final String authenticatorId;

  ActivateTokenParams(String token, String authenticatorId) {
    this.token = token;
    this.authenticatorId = authenticatorId;
  }

  @Override
  @SerializedName("authenticatorId") public String getAuthenticatorId() {
    return authenticatorId;
  }

  @Override
  @SerializedName("token") public String getToken() {
    return token;
  }

  /**
   * Matches any AuthNcCookielessService.ActivateTokenParams, not just this subclass, because the
   * other object is read through its getters; two nulls in the same field count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthNcCookielessService.ActivateTokenParams) {
      AuthNcCookielessService.ActivateTokenParams that = (AuthNcCookielessService.ActivateTokenParams) o;
      return (token == null ? that.getToken() == null : token.equals(that.getToken()))
          && (authenticatorId == null
              ? that.getAuthenticatorId() == null
              : authenticatorId.equals(that.getAuthenticatorId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by a multiply by 1000003 and then an XOR with its hash, where null
    // adds 0. With both fields null the result is 1000003 squared wrapped to int, which is
    // -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (token == null) ? 0 : token.hashCode();
    h *= 1000003;
    h ^= (authenticatorId == null) ? 0 : authenticatorId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Both raw values are printed as they are, including the token.
    return "ActivateTokenParams{token=" + token + ", authenticatorId=" + authenticatorId + "}";
  }

  /**
   * Fields start null, and each setter returns this builder for chaining. build() does not reset
   * the fields, so later calls reuse the current values.
   */
  static class Builder implements AuthNcCookielessService.ActivateTokenParams.Builder {
    private String authenticatorId;
    private String token;
    Builder() {}

    @Override
    public AuthNcCookielessService.ActivateTokenParams.Builder authenticatorId(String authenticatorId) {
      this.authenticatorId = authenticatorId;
      return this;
    }

    @Override
    public AuthNcCookielessService.ActivateTokenParams.Builder token(String token) {
      this.token = token;
      return this;
    }

    @Override
    public AuthNcCookielessService.ActivateTokenParams build() {
      return new AutoValue_AuthNcCookielessService_ActivateTokenParams(token,authenticatorId);
    }
  }
}
