/*
 * Concrete ActiveAccount that keeps the three values in final fields and compares, hashes and
 * prints them by value. Builder rejects a null accountId as soon as it is passed, and build()
 * refuses to construct an instance when accountId was never set. As a result an instance never has
 * a null accountId, while the two strings may be null.
 */
package com.minonia.messaging.whitelabelmail.ui.main;

import com.google.gson.annotations.SerializedName;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

final class AutoValue_ActiveAccount extends ActiveAccount {

  private final AccountId accountId;
  /**
   * Backs displayName(); profileName below backs emailAddress().
   */
  private final String userName;
  private final String profileName;

  private AutoValue_ActiveAccount(
      AccountId accountId,
      String userName,
      String profileName) {
    this.accountId = accountId;
    this.userName = userName;
    this.profileName = profileName;
  }

  private static final long serialVersionUID = 0L;

  @Override
  @SerializedName("accountId")
  public AccountId accountId() {
    return accountId;
  }

  @Override
  @SerializedName("profileName")
  public String emailAddress() {
    return profileName;
  }

  @Override
  @SerializedName("userName")
  public String displayName() {
    return userName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ActiveAccount) {
      ActiveAccount account = (ActiveAccount) o;
      // accountId is compared without a null check because the builder never lets it be null. The
      // two strings are compared null-safely, so two accounts with the same id and null names are
      // equal.
      if (accountId.equals(account.accountId())) {
        String userName = this.userName;
        if (userName == null ? account.displayName() == null
            : userName.equals(account.displayName())) {
          String profileName = this.profileName;
          if (profileName == null ? account.emailAddress() == null
              : profileName.equals(account.emailAddress())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the three fields in the same order equals compares them, multiplying between steps. A
    // null string contributes 0, so objects that are equal always hash alike.
    int h = (accountId.hashCode() ^ 0xf4243) * 1000003;
    String userName = this.userName;
    int h1 = (h ^ (userName == null ? 0 : userName.hashCode())) * 1000003;
    String profileName = this.profileName;
    return h1 ^ (profileName != null ? profileName.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The labels use the Gson key names userName and profileName, not the accessor names.
    return "ActiveAccount{accountId=" + accountId + ", userName=" + userName
        + ", profileName=" + profileName + "}";
  }

  static final class Builder implements ActiveAccount.Builder {
    private AccountId accountId;
    private String displayName;
    private String emailAddress;

    Builder() {
    }

    @Override
    public ActiveAccount.Builder accountId(AccountId accountId) {
      if (accountId == null) {
        throw new NullPointerException("Null accountId");
      }
      this.accountId = accountId;
      return this;
    }

    @Override
    public ActiveAccount.Builder userName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    @Override
    public ActiveAccount.Builder profileName(String emailAddress) {
      this.emailAddress = emailAddress;
      return this;
    }

    @Override
    public ActiveAccount build() {
      // Only accountId is checked, so displayName and emailAddress may stay null. A builder given
      // only userName and profileName fails here with a message naming accountId.
      String missing = "";
      if (this.accountId == null) {
        missing += " accountId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ActiveAccount(
          this.accountId,
          this.displayName,
          this.emailAddress);
    }
  }

}
