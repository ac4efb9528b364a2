/*
 * Stores a client id and a scope string as an immutable value, set once through the constructor
 * and usually reached via Builder. equals and hashCode compare both strings and treat two nulls as
 * equal.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_BootstrapConfigGmailOauth2 extends BootstrapConfigGmailOauth2 {

  private final String clientId;

  private final String scope;

  $AutoValue_BootstrapConfigGmailOauth2(
      String clientId,
      String scope) {
    this.clientId = clientId;
    this.scope = scope;
  }

  @Override

  public String getClientId() {
    return clientId;
  }

  @Override

  public String getScope() {
    return scope;
  }

  @Override
  public String toString() {
    return "BootstrapConfigGmailOauth2{"
        + "clientId=" + clientId + ", "
        + "scope=" + scope
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BootstrapConfigGmailOauth2) {
      BootstrapConfigGmailOauth2 that = (BootstrapConfigGmailOauth2) o;
      return (this.clientId == null ? that.getClientId() == null : this.clientId.equals(that.getClientId()))
           && (this.scope == null ? that.getScope() == null : this.scope.equals(that.getScope()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, using 0
    // for null. With both fields null the result is 1000003 squared wrapped to int, which is
    // -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (clientId == null) ? 0 : this.clientId.hashCode();
    h *= 1000003;
    h ^= (scope == null) ? 0 : this.scope.hashCode();
    return h;
  }

  /**
   * Setters return the same builder for chaining. build passes the strings on unchecked, so an
   * unset field stays null.
   */
  static class Builder implements BootstrapConfigGmailOauth2.Builder {
    private String clientId;
    private String scope;
    @Override
    public BootstrapConfigGmailOauth2.Builder clientId(String clientId) {
      this.clientId = clientId;
      return this;
    }

    @Override
    public BootstrapConfigGmailOauth2.Builder scope(String scope) {
      this.scope = scope;
      return this;
    }

    @Override
    public BootstrapConfigGmailOauth2 build() {
      return new AutoValue_BootstrapConfigGmailOauth2(
          this.clientId,
          this.scope);
    }

  }

}
