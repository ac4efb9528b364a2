/*
 * Immutable value holding a client id and a token for a client-config read request, with equality,
 * hashing and text form all built from those two fields. The nested builder collects the same two
 * fields through chained setters and passes them to the generated subclass on build. Equality
 * accepts any ReadParams and reads the other side through its getters, so two different
 * implementations with matching fields compare equal.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class ClientconfigReadParamsValue
    extends ClientConfigService.ReadParams {
  /**
   * May be null; equals, hashCode and toString all treat null as an ordinary value.
   */
  private final String clientId;

  private final Long token;

  ClientconfigReadParamsValue(
      String clientId,
      Long token) {
    this.clientId = clientId;
    this.token = token;
  }

  @SerializedName(
    value = "clientId"
  )
  @Override
  public String getClientId() {
    return clientId;
  }

  @SerializedName(
    value = "token"
  )
  @Override
  public Long getToken() {
    return token;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches on the abstract ReadParams type rather than this class, so the comparison stays
    // symmetric with any other ReadParams that follows the same field-by-field rule.
    if (o instanceof ClientConfigService.ReadParams) {
      ClientConfigService.ReadParams that = (ClientConfigService.ReadParams) o;
      return (this.clientId == null ? that.getClientId() == null : this.clientId.equals(that.getClientId()))
           && (this.token == null ? that.getToken() == null : this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null, h becomes 1000003 after the first multiply, and the second multiply
    // wraps 1000003 * 1000003 to -721379959, which is returned because each XOR adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (clientId == null) ? 0 : clientId.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : token.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ReadParams{"
         + "clientId=" + clientId + ", "
         + "token=" + token
        + "}";
  }

  static class ClientconfigReadParamsBuilder implements ClientConfigService.ReadParams.Builder {
    private String clientId;
    private Long token;
    ClientconfigReadParamsBuilder() {}
    @Override
    public ClientConfigService.ReadParams build() {
      // No presence check is made, so any field never set reaches the value as null.
      return new AutoValue_ClientconfigService_ReadParams(clientId, token);
    }

    @Override
    public ClientConfigService.ReadParams.Builder clientId(String clientId) {
      this.clientId = clientId;
      return this;
    }

    @Override
    public ClientConfigService.ReadParams.Builder token(Long token) {
      this.token = token;
      return this;
    }

  }
}
