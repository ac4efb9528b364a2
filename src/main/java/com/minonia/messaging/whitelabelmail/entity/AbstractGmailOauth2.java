/*
 * Holds an OAuth2 client id and scope as an immutable value, staged in the nested builder and
 * created by build. equals, hashCode and toString are defined over both strings.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class AbstractGmailOauth2 extends GmailOauth2 {
  private final String clientId;
  private final String scope;

  AbstractGmailOauth2(String clientId, String scope) {
    this.clientId = clientId;
    this.scope = scope;
  }

  @java.lang.Override
  public String getClientId() {
    return clientId;
  }

  @java.lang.Override
  public String getScope() {
    return scope;
  }

  @java.lang.Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GmailOauth2) {
      GmailOauth2 that = (GmailOauth2) o;
      // Matches any GmailOauth2 through its getters; a null field equals only a null counterpart.
      return (clientId == null ? that.getClientId() == null : clientId.equals(that.getClientId()))
          && (scope == null ? that.getScope() == null : scope.equals(that.getScope()));
    }
    return false;
  }

  @java.lang.Override
  public int hashCode() {
    // With both fields null the result is 1000003 * 1000003 wrapped to int, which is -721379959.
    // Each non-null string XORs its hash in after its multiply.
    int h = 1;
    h *= 1000003;
    h ^= (clientId == null) ? 0 : clientId.hashCode();
    h *= 1000003;
    h ^= (scope == null) ? 0 : scope.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    return "GmailOauth2{clientId=" + clientId + ", scope=" + scope + "}";
  }

  /** Builder for {@link GmailOauth2}. */
  static class AbstractGmailOauth2Builder implements GmailOauth2.GmailOauth2Builder {
    private java.lang.String clientId;
    private java.lang.String scope;

    @java.lang.Override
    public GmailOauth2.GmailOauth2Builder clientId(String clientId) {
      this.clientId = clientId;
      return this;
    }


    @java.lang.Override
    public GmailOauth2.GmailOauth2Builder scope(String scope) {
      this.scope = scope;
      return this;
    }


    @java.lang.Override
    public GmailOauth2 build() {
      // Unset values pass as null; no check is made here.
      return new AutoValue_GmailOauth2(
          clientId,
          scope);
    }
  }
}
