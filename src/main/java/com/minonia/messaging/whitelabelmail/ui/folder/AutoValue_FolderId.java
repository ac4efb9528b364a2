/*
 * Immutable value object that identifies a folder by a numeric key, an AccountId and a
 * Folder.Type. Instances come only from the nested Builder, whose build method refuses to proceed
 * until all three are set. Equality, hashing and toString all cover the same three values.
 */
package com.minonia.messaging.whitelabelmail.ui.folder;

import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

final class AutoValue_FolderId extends FolderId {

  private final long id;

  private final AccountId accountId;

  private final Folder.Type type;

  private AutoValue_FolderId(
      long id,
      AccountId accountId,
      Folder.Type type) {
    this.id = id;
    this.accountId = accountId;
    this.type = type;
  }

  @Override
  public AccountId getAccountId() {
    return accountId;
  }

  @Override
  public long getFolderKey() {
    return id;
  }

  @Override
  public Folder.Type getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the FolderId getters rather than fields, so any FolderId implementation
    // with the same key, account and type counts as equal to this one.
    if (o instanceof FolderId) {
      FolderId that = (FolderId) o;
      return (this.id == that.getFolderKey())
          && (this.accountId.equals(that.getAccountId()))
          && (this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing. The long key is first
    // reduced to an int by XORing its high and low 32-bit halves, so a key of 1 contributes 1.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= accountId.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "FolderId{"
        + "id=" + id + ", "
        + "accountId=" + accountId + ", "
        + "type=" + type
        + "}";
  }

  static final class Builder implements FolderIdBuilder {
    /**
     * Boxed so that null can mean the key was never set, which build checks; a key set to 0 still
     * counts as present.
     */
    private Long id;
    private AccountId accountId;
    private Folder.Type type;
    @Override
    public FolderIdBuilder setFolderKey(long folderKey) {
      this.id = folderKey;
      return this;
    }
    @Override
    public FolderIdBuilder setAccountId(AccountId accountId) {
      if (accountId == null) {
        throw new NullPointerException("Null accountId");
      }
      this.accountId = accountId;
      return this;
    }
    @Override
    public FolderIdBuilder setType(Folder.Type type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public FolderId build() {
      // Gathers the names of all unset properties so one exception reports them together. For
      // example, setting only the account yields "Missing required properties: id type".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.accountId == null) {
        missing += " accountId";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FolderId(
          this.id,
          this.accountId,
          this.type);
    }
  }

}
