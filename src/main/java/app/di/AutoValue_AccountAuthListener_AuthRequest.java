/*
 * Immutable value type carrying one AccountId for an authentication request, created only through
 * its nested Builder because the constructor is private.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

final class AutoValue_AccountAuthListener_AuthRequest extends AccountAuthListener.AuthRequest {

  private final AccountId accountId;

  private AutoValue_AccountAuthListener_AuthRequest(
      AccountId accountId) {
    this.accountId = accountId;
  }

  @Override
  public AccountId getAccountId() {
    return accountId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AuthRequest implementation can be equal, compared by getAccountId(); accountId is
    // non-null here because build() refuses to create an instance without it.
    if (o instanceof AccountAuthListener.AuthRequest) {
      AccountAuthListener.AuthRequest that = (AccountAuthListener.AuthRequest) o;
      return this.accountId.equals(that.getAccountId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: an accountId hashing to 5 gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.accountId.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "AccountAuthenticationRequired{"
        + "accountId=" + accountId
        + "}";
  }

  static final class Builder implements AccountAuthListener.AuthRequest.AuthRequestBuilder {
    private AccountId accountId;
    Builder() {
    }
    @Override
    public AccountAuthListener.AuthRequest.AuthRequestBuilder setAccountId(AccountId accountId) {
      // Rejects null at once, so build() can only fail when this setter was never called.
      if (accountId == null) {
        throw new NullPointerException("Null accountId");
      }
      this.accountId = accountId;
      return this;
    }
    @Override
    public AccountAuthListener.AuthRequest build() {
      // Collects the names of every unset property so the exception lists them all; with the one
      // property here the message reads "Missing required properties: accountId".
      String missing = "";
      if (accountId == null) {
        missing += " accountId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AccountAuthListener_AuthRequest(
          accountId);
    }
  }

}
