/*
 * Holds a client id string and a Long token, with a builder whose build() passes both to
 * AutoValue_ClientconfigService_ReadBootstrapParams. equals accepts any
 * ClientConfigService.ReadBootstrapParams and compares both values null-safely through the other
 * side's getters. hashCode mixes the same two values with a multiply-and-XOR step.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class AbstractReadBootstrapParams extends ClientConfigService.ReadBootstrapParams {
  private final String clientId;

  private final Long token;

  AbstractReadBootstrapParams(String clientId, Long token) {
    this.clientId = clientId;
    this.token = token;
  }

  @Override
  @SerializedName("clientId")
  public String getClientId() {
    return this.clientId;
  }

  @Override
  @SerializedName("token")
  public Long getToken() {
    return this.token;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof ClientConfigService.ReadBootstrapParams) {
      ClientConfigService.ReadBootstrapParams that = (ClientConfigService.ReadBootstrapParams) o;
      return ((this.clientId == null) ? (that.getClientId() == null)
          : this.clientId.equals(that.getClientId()))
          && ((this.token == null) ? (that.getToken() == null) : this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both values null: 1 times 1000003 is 1000003, XOR 0 leaves it, and times 1000003 is
    // 1000006000009, which wraps to -721379959. With token 5L instead, Long.hashCode gives 5, and
    // -721379959 XOR 5 is -721379956.
    int h = 1;
    h *= 1000003;
    h ^= ((this.clientId == null) ? 0 : this.clientId.hashCode());
    h *= 1000003;
    h ^= ((this.token == null) ? 0 : this.token.hashCode());
    return h;
  }

  @Override
  public String toString() {
    return "ReadBootstrapParams{" + "clientId=" + this.clientId + ", " + "token=" + this.token
        + "}";
  }

  /**
   * Unset values stay null. Each build() call creates a new instance from the current values.
   */
  static class ReadBootstrapParamsBuilder implements ClientConfigService.ReadBootstrapParams.Builder {
    private String clientId;

    private Long token;

    @Override
    public ClientConfigService.ReadBootstrapParams build() {
      return new AutoValue_ClientconfigService_ReadBootstrapParams(this.clientId, this.token);
    }

    @Override
    public ClientConfigService.ReadBootstrapParams.Builder clientId(String clientId) {
      this.clientId = clientId;
      return this;
    }

    @Override
    public ClientConfigService.ReadBootstrapParams.Builder token(Long token) {
      this.token = token;
      return this;
    }
  }
}
