/*
 * Holds an immutable credential record made of a numeric id, a required user name, an optional
 * token and an optional pending token. The pending token is read through getPassword and written
 * through the builder's setPassword, so both names refer to the same field. AuthenticationBuilder
 * refuses a null user name when it is set, and refuses a missing id or user name at build time.
 * equals and hashCode then rely on the user name never being null.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class AutoValue_Authentication extends Credentials {

  private final long id;

  private final String userName;

  private final String token;

  private final String pendingToken;

  private AutoValue_Authentication(
      long id,
      String userName,
      String token,
      String pendingToken) {
    this.id = id;
    this.userName = userName;
    this.token = token;
    this.pendingToken = pendingToken;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getPassword() {
    return pendingToken;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public String getUserName() {
    return userName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Credentials) {
      Credentials that = (Credentials) o;
      // userName is dereferenced without a null check because the builder guarantees it is set;
      // the token fields are compared null-safely.
      return id == that.getId()
          && userName.equals(that.getUserName())
          && (token == null ? that.getToken() == null : token.equals(that.getToken()))
          && (pendingToken == null ? that.getPassword() == null : pendingToken.equals(that.getPassword()));
    }
    return false;
  }

  @Override
  public Credentials.CredentialsBuilder toBuilder() {
    return new AuthenticationBuilder(this);
  }

  @Override
  public int hashCode() {
    // Folds the id's high and low halves into an int, then mixes each field by XOR and
    // multiplication by 1000003. userName is hashed directly because it cannot be null.
    int h = (((int) (id ^ id >>> 32) ^ 1000003) * 1000003 ^ userName.hashCode()) * 1000003;
    h = (h ^ (token == null ? 0 : token.hashCode())) * 1000003;
    return h ^ (pendingToken == null ? 0 : pendingToken.hashCode());
  }

  @Override
  public String toString() {
    return "Authentication{id=" + id + ", userName=" + userName + ", token=" + token + ", pendingToken="
        + pendingToken + "}";
  }

  static final class AuthenticationBuilder implements Credentials.CredentialsBuilder {
    /**
     * Boxed so that build can tell an id that was never set from an id of 0.
     */
    private Long id;

    private String userName;

    private String token;

    private String pendingToken;

    AuthenticationBuilder() {
    }

    private AuthenticationBuilder(Credentials source) {
      id = source.getId();
      userName = source.getUserName();
      token = source.getToken();
      pendingToken = source.getPassword();
    }

    @Override
    public Credentials.CredentialsBuilder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Credentials.CredentialsBuilder userName(String userName) {
      // Rejects null at once, so build can only find userName missing when this setter was never
      // called.
      if (userName == null) {
        throw new NullPointerException("Null userName");
      }
      this.userName = userName;
      return this;
    }

    @Override
    public Credentials.CredentialsBuilder token(String token) {
      this.token = token;
      return this;
    }

    @Override
    public Credentials.CredentialsBuilder setPassword(String password) {
      this.pendingToken = password;
      return this;
    }

    @Override
    public Credentials build() {
      // For example, a builder given only setId(7) fails here with "Missing required properties:
      // userName".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (userName == null) {
        missing += " userName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Authentication(id,
          userName,
          token,
          pendingToken);
    }
  }

}
