package com.minonia.dradavel;

/**
 * A user's server session: the session id, the header the server wants it in, and the CSRF token.
 */
public abstract class AuthenticationInfo {

  public abstract String getSessionId();

  public abstract String getSessionIdHeader();

  public abstract String getCsrfToken();

  public static Builder builder() {
    return new AutoValue_AuthenticationInfo.AuthenticationInfoBuilder();
  }

  public interface Builder {
    Builder sessionId(String sessionId);

    Builder sessionIdHeader(String sessionIdHeader);

    Builder csrfToken(String csrfToken);

    AuthenticationInfo build();
  }
}
