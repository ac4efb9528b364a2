/*
 * Carries the values for a SsoMobileService mobile sign-on request, serialized under the keys
 * "accessToken", "authenticatorId" and "idToken", and compares them field by field. The nested
 * builder collects each value with its own setter; the authenticator setter is named
 * authenticatorId, without a set prefix. build() passes the values to the
 * AutoValue_SsomobileService_SsoParams constructor in the order access token, authenticator id, id
 * token.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the three token strings for SsoMobileService.SsoMobileSsoParams. Each may be null.
 */
abstract class AbstractSsomobileSsoParams extends SsoMobileService.SsoMobileSsoParams {

  private final String accessToken;

  private final String authenticatorId;

  private final String idToken;

  AbstractSsomobileSsoParams(String accessToken, String authenticatorId, String idToken) {
    this.accessToken = accessToken;
    this.authenticatorId = authenticatorId;
    this.idToken = idToken;
  }

  @SerializedName("accessToken")
  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @SerializedName("authenticatorId")
  @Override
  public String getAuthenticatorId() {
    return authenticatorId;
  }

  @SerializedName("idToken")
  @Override
  public String getIdToken() {
    return idToken;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any SsoMobileService.SsoMobileSsoParams whose three getters return equal strings,
    // with null matching only null; the && chain stops at the first mismatch.
    if (o instanceof SsoMobileService.SsoMobileSsoParams) {
      SsoMobileService.SsoMobileSsoParams that = (SsoMobileService.SsoMobileSsoParams) o;
      return ((this.accessToken == null) ? (that.getAccessToken() == null)
          : this.accessToken.equals(that.getAccessToken())) && ((this.authenticatorId == null) ? (that
          .getAuthenticatorId() == null) : this.authenticatorId.equals(that.getAuthenticatorId())) && ((this.idToken == null) ? (that
          .getIdToken() == null) : this.idToken.equals(that.getIdToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in constructor order as h = (h * 1000003) ^ hash, with null as 0 and int
    // overflow wrapping, so the position of each value affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (accessToken == null) ? 0 : accessToken.hashCode();
    h$ *= 1000003;
    h$ ^= (authenticatorId == null) ? 0 : authenticatorId.hashCode();
    h$ *= 1000003;
    h$ ^= (idToken == null) ? 0 : idToken.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Prints each token value in full, in constructor order.
    return "SsoParams{"
        + "accessToken=" + accessToken
        + ", authenticatorId=" + authenticatorId
        + ", idToken=" + idToken
        + "}";
  }

  static class Builder implements SsoMobileService.SsoMobileSsoParams.SsoMobileSsoParamsBuilder {

    private String accessToken;

    private String authenticatorId;

    private String idToken;

    @Override
    public SsoMobileService.SsoMobileSsoParams.SsoMobileSsoParamsBuilder setAccessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    /**
     * This setter lacks the set prefix because it must match the builder interface method it
     * overrides, so callers must use this exact name.
     */
    @Override
    public SsoMobileService.SsoMobileSsoParams.SsoMobileSsoParamsBuilder authenticatorId(String authenticatorId) {
      this.authenticatorId = authenticatorId;
      return this;
    }

    @Override
    public SsoMobileService.SsoMobileSsoParams.SsoMobileSsoParamsBuilder setIdToken(String idToken) {
      this.idToken = idToken;
      return this;
    }

    @Override
    public SsoMobileService.SsoMobileSsoParams build() {
      return new AutoValue_SsomobileService_SsoParams(accessToken, authenticatorId, idToken);
    }
  }
}
