/*
 * Holds one login reply as seven final values: two Long timeouts and five strings for tokens and
 * session identifiers. The constructor stores each argument as given, with no null or range
 * checks, and the getters hand back the same references. The nested Builder collects values
 * through chained setters, and build() passes them in a fixed order to the
 * AutoValue_NCAuthServiceNCLoginResponse constructor. toBuilder() starts such a Builder from an
 * existing instance. Equality and hashing cover all seven values.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_NCAuthServiceNCLoginResponse extends NCAuthServiceNCLoginResponse {

  private final Long hardTimeoutMillis;
  private final String csrfToken;
  private final String sessionIdHeader;
  private final String authenticatorId;
  private final String sessionId;
  private final Long softTimeoutMillis;
  private final String token;

  /**
   * The parameter order must match the call in Builder.build(). Swapping two String parameters
   * here would still compile, but values such as csrfToken and sessionId would land in each
   * other's fields.
   */
  $AutoValue_NCAuthServiceNCLoginResponse(
      Long hardTimeoutMillis,
      String csrfToken,
      String sessionIdHeader,
      String authenticatorId,
      String sessionId,
      Long softTimeoutMillis,
      String token) {
    this.hardTimeoutMillis = hardTimeoutMillis;
    this.csrfToken = csrfToken;
    this.sessionIdHeader = sessionIdHeader;
    this.authenticatorId = authenticatorId;
    this.sessionId = sessionId;
    this.softTimeoutMillis = softTimeoutMillis;
    this.token = token;
  }

  @Override
  @SerializedName("hardTimeoutMillis")
  public Long getHardTimeoutMillis() {
    return hardTimeoutMillis;
  }

  @Override
  @SerializedName("csrfToken")
  public String getCsrfToken() {
    return csrfToken;
  }

  @Override
  @SerializedName("sessionIdHeader")
  public String getSessionIdHeader() {
    return sessionIdHeader;
  }

  @Override
  @SerializedName("authenticatorId")
  public String getAuthenticatorId() {
    return authenticatorId;
  }

  @Override
  @SerializedName("sessionId")
  public String getSessionId() {
    return sessionId;
  }

  @Override
  @SerializedName("softTimeoutMillis")
  public Long getSoftTimeoutMillis() {
    return softTimeoutMillis;
  }

  @Override
  @SerializedName("token")
  public String getToken() {
    return token;
  }

  @Override
  public String toString() {
    // Prints all seven values, token and csrfToken included, as plain text. A null field prints as
    // the word null.
    return "NCAuthServiceNCLoginResponse{"
         + "hardTimeoutMillis=" + hardTimeoutMillis + ", "
         + "csrfToken=" + csrfToken + ", "
         + "sessionIdHeader=" + sessionIdHeader + ", "
         + "authenticatorId=" + authenticatorId + ", "
         + "sessionId=" + sessionId + ", "
         + "softTimeoutMillis=" + softTimeoutMillis + ", "
         + "token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any NCAuthServiceNCLoginResponse, not only this subclass, and reads the other side
    // through its getters rather than its fields.
    if (o instanceof NCAuthServiceNCLoginResponse) {
      NCAuthServiceNCLoginResponse that = (NCAuthServiceNCLoginResponse) o;
      // A field matches when both sides are null or when equals() holds. The Long timeouts compare
      // by value, so two separately boxed 30000L values match.
      return ((this.hardTimeoutMillis == null) ? (that.getHardTimeoutMillis() == null) : this.hardTimeoutMillis.equals(that.getHardTimeoutMillis()))
           && ((this.csrfToken == null) ? (that.getCsrfToken() == null) : this.csrfToken.equals(that.getCsrfToken()))
           && ((this.sessionIdHeader == null) ? (that.getSessionIdHeader() == null) : this.sessionIdHeader.equals(that.getSessionIdHeader()))
           && ((this.authenticatorId == null) ? (that.getAuthenticatorId() == null) : this.authenticatorId.equals(that.getAuthenticatorId()))
           && ((this.sessionId == null) ? (that.getSessionId() == null) : this.sessionId.equals(that.getSessionId()))
           && ((this.softTimeoutMillis == null) ? (that.getSoftTimeoutMillis() == null) : this.softTimeoutMillis.equals(that.getSoftTimeoutMillis()))
           && ((this.token == null) ? (that.getToken() == null) : this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // the field's hash, with null counting as 0. Int overflow wraps silently. Adding or removing a
    // field means changing equals, hashCode and toString together.
    int h = 1;
    h *= 1000003;
    h ^= (hardTimeoutMillis == null) ? 0 : this.hardTimeoutMillis.hashCode();
    h *= 1000003;
    h ^= (csrfToken == null) ? 0 : this.csrfToken.hashCode();
    h *= 1000003;
    h ^= (sessionIdHeader == null) ? 0 : this.sessionIdHeader.hashCode();
    h *= 1000003;
    h ^= (authenticatorId == null) ? 0 : this.authenticatorId.hashCode();
    h *= 1000003;
    h ^= (sessionId == null) ? 0 : this.sessionId.hashCode();
    h *= 1000003;
    h ^= (softTimeoutMillis == null) ? 0 : this.softTimeoutMillis.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    return h;
  }

  @Override
  public NCAuthServiceNCLoginResponse.Builder toBuilder() {
    // The Builder copies the current references, so calling build() on it with no changes gives an
    // object equal to this one.
    return new Builder(this);
  }

  /**
   * Each slot starts as null. Every setter overwrites its slot and returns this same Builder for
   * chaining, and nothing checks that a value was ever set.
   */
  static class Builder implements NCAuthServiceNCLoginResponse.Builder {
    private Long hardTimeoutMillis;
    private String csrfToken;
    private String sessionIdHeader;
    private String authenticatorId;
    private String sessionId;
    private Long softTimeoutMillis;
    private String token;
    Builder() {
    }
    private Builder(NCAuthServiceNCLoginResponse source) {
      this.hardTimeoutMillis = source.getHardTimeoutMillis();
      this.csrfToken = source.getCsrfToken();
      this.sessionIdHeader = source.getSessionIdHeader();
      this.authenticatorId = source.getAuthenticatorId();
      this.sessionId = source.getSessionId();
      this.softTimeoutMillis = source.getSoftTimeoutMillis();
      this.token = source.getToken();
    }
    @Override
    public NCAuthServiceNCLoginResponse.Builder hardTimeoutMillis(Long hardTimeoutMillis) {
      this.hardTimeoutMillis = hardTimeoutMillis;
      return this;
    }
    @Override
    public NCAuthServiceNCLoginResponse.Builder csrfToken(String csrfToken) {
      this.csrfToken = csrfToken;
      return this;
    }
    @Override
    public NCAuthServiceNCLoginResponse.Builder sessionIdHeader(String sessionIdHeader) {
      this.sessionIdHeader = sessionIdHeader;
      return this;
    }
    @Override
    public NCAuthServiceNCLoginResponse.Builder authenticatorId(String authenticatorId) {
      this.authenticatorId = authenticatorId;
      return this;
    }
    @Override
    public NCAuthServiceNCLoginResponse.Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }
    @Override
    public NCAuthServiceNCLoginResponse.Builder softTimeoutMillis(Long softTimeoutMillis) {
      this.softTimeoutMillis = softTimeoutMillis;
      return this;
    }
    @Override
    public NCAuthServiceNCLoginResponse.Builder token(String token) {
      this.token = token;
      return this;
    }
    @Override
    public NCAuthServiceNCLoginResponse build() {
      // Each call makes a new object from the current slots, so the Builder can be reused and
      // later setter calls leave earlier results unchanged.
      return new AutoValue_NCAuthServiceNCLoginResponse(
          this.hardTimeoutMillis,
          this.csrfToken,
          this.sessionIdHeader,
          this.authenticatorId,
          this.sessionId,
          this.softTimeoutMillis,
          this.token);
    }
  }

}
