/*
 * Holds one row of the manage-accounts settings list as an immutable value: an account id, an
 * optional title and a default flag. Instances come only from the nested builder. Its build()
 * rejects a missing id or flag, so accountId is never null in a built value. equals and hashCode
 * cover all three fields.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts;

import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

/**
 * Immutable implementation of {@link ManageAccountItem}.
 */
final class ManageAccountUIItemValue extends ManageAccountItem {

  private final AccountId accountId;
  private final String title;
  private final boolean isDefault;

  /**
   * Private, so the only way to get an instance is through build(), which checks the required
   * fields first.
   */
  private ManageAccountUIItemValue(AccountId accountId, String title, boolean isDefault) {
    this.accountId = accountId;
    this.title = title;
    this.isDefault = isDefault;
  }

  /**
   * Email address of the account.
   */
  @Override
  public String getTitle() {
    return title;
  }

  /**
   * Account id of the account.
   */
  @Override
  public AccountId getAccountId() {
    return accountId;
  }

  /**
   * Active account.
   */
  @Override
  public boolean isDefault() {
    return isDefault;
  }

  /**
   * Reads the other object through its getters, so this row equals any ManageAccountItem
   * implementation holding the same id, title and flag.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof ManageAccountItem) {
      ManageAccountItem that = (ManageAccountItem) obj;
      return this.accountId.equals(that.getAccountId()) &&
          (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
          && this.isDefault == that.isDefault();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field by multiplying by 1000003 and XOR-ing its hash. A null title adds 0, and
    // the flag adds 1231 for true or 1237 for false, the values Boolean.hashCode uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= accountId.hashCode();
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= isDefault ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "ManageAccountUIItem{"
        + "id=" + accountId
        + ", emailAddress=" + title
        + ", active=" + isDefault + "}";
  }

  /**
   * Builder of {@link ManageAccountUIItemValue}.
   */
  static final class ManageAccountUIItemValueBuilder implements ManageAccountItemBuilder {
    private AccountId accountId;
    private String title;
    /**
     * Boxed so that build() can tell a flag that was never set (null) from an explicit false.
     */
    private Boolean isDefault;

    @Override
    public ManageAccountItemBuilder setAccountId(AccountId id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.accountId = id;
      return this;
    }

    @Override
    public ManageAccountItemBuilder setDefault(boolean active) {
      this.isDefault = active;
      return this;
    }

    @Override
    public ManageAccountItem build() {
      // Collects every unset required property. With neither set, the message ends in " id
      // active". Title is optional and may stay null.
      String missing = "";
      if (this.accountId == null) {
        missing += " id";
      }
      if (this.isDefault == null) {
        missing += " active";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ManageAccountUIItemValue(
          accountId,
          title,
          isDefault);
    }

    @Override
    public ManageAccountItemBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
  }
}
