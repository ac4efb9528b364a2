/*
 * Immutable holder for a session id, a session id header and a CSRF token, all three non-null. The
 * constructor is private, so instances come from the nested builder. Its setters reject null at
 * once, and its build() refuses to run until every property has been set. Because of that, equals
 * and hashCode call methods on the fields without null checks.
 */
package com.minonia.dradavel;

final class AutoValue_AuthenticationInfo extends AuthenticationInfo {

  private final String sessionId;

  private final String sessionIdHeader;

  private final String csrfToken;

  private AutoValue_AuthenticationInfo(
      String sessionId,
      String sessionIdHeader,
      String csrfToken) {
    this.sessionId = sessionId;
    this.sessionIdHeader = sessionIdHeader;
    this.csrfToken = csrfToken;
  }

  @Override
  public String getCsrfToken() {
    return csrfToken;
  }

  @Override
  public String getSessionId() {
    return sessionId;
  }

  @Override
  public String getSessionIdHeader() {
    return sessionIdHeader;
  }

  @Override
  public String toString() {
    return "AuthenticationInfo{"
        + "sessionId=" + sessionId + ", "
        + "sessionIdHeader=" + sessionIdHeader + ", "
        + "csrfToken=" + csrfToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthenticationInfo) {
      AuthenticationInfo that = (AuthenticationInfo) o;
      // No null guard is needed on this side because the builder forbids null; a null getter
      // result on the other object just makes String.equals return false.
      return (this.sessionId.equals(that.getSessionId()))
           && (this.sessionIdHeader.equals(that.getSessionIdHeader()))
           && (this.csrfToken.equals(that.getCsrfToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= sessionId.hashCode();
    h$ *= 1000003;
    h$ ^= sessionIdHeader.hashCode();
    h$ *= 1000003;
    h$ ^= csrfToken.hashCode();
    return h$;
  }

  static final class AuthenticationInfoBuilder implements Builder {
    private String sessionId;
    private String sessionIdHeader;
    private String csrfToken;
    @Override
    public Builder sessionId(String sessionId) {
      // A null is rejected here rather than stored, so build() only has to detect properties that
      // were never set.
      if (sessionId == null) {
        throw new NullPointerException("Null sessionId");
      }
      this.sessionId = sessionId;
      return this;
    }
    @Override
    public Builder sessionIdHeader(String sessionIdHeader) {
      if (sessionIdHeader == null) {
        throw new NullPointerException("Null sessionIdHeader");
      }
      this.sessionIdHeader = sessionIdHeader;
      return this;
    }
    @Override
    public Builder csrfToken(String csrfToken) {
      if (csrfToken == null) {
        throw new NullPointerException("Null csrfToken");
      }
      this.csrfToken = csrfToken;
      return this;
    }
    @Override
    public AuthenticationInfo build() {
      // Collects the name of each unset property; with only sessionId set, the exception reads
      // "Missing required properties: sessionIdHeader csrfToken".
      String missing = "";
      if (this.sessionId == null) {
        missing += " sessionId";
      }
      if (this.sessionIdHeader == null) {
        missing += " sessionIdHeader";
      }
      if (this.csrfToken == null) {
        missing += " csrfToken";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AuthenticationInfo(
          this.sessionId,
          this.sessionIdHeader,
          this.csrfToken);
    }
  }

}
