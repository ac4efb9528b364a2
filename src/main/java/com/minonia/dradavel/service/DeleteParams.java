/*
 * Holds the account, folder and message selection of a delete request as an immutable value object
 * with a builder. equals and hashCode cover all three fields, with null treated as a value. The
 * builder passes whatever has been set, nulls included, to
 * AutoValue_MailMessageService_DeleteParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.MessageSelection;

abstract class DeleteParams extends MailMessageService.DeleteParams {
  private final String accountId;
  private final String folderPath;
  private final MessageSelection selection;

  DeleteParams(String accountId, String folderPath, MessageSelection selection) {
    this.accountId = accountId;
    this.folderPath = folderPath;
    this.selection = selection;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailMessageService.DeleteParams) {
      MailMessageService.DeleteParams that = (MailMessageService.DeleteParams) o;
      // Reads the other side through its getters, so any MailMessageService.DeleteParams with the
      // same three values is equal. Whether two selections match depends on MessageSelection's own
      // equals.
      return (this.accountId == null
              ? that.getAccountId() == null
              : this.accountId.equals(that.getAccountId()))
          && (this.folderPath == null
              ? that.getFolderPath() == null
              : this.folderPath.equals(that.getFolderPath()))
          && (this.selection == null
              ? that.getSelection() == null
              : this.selection.equals(that.getSelection()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same fold as the other request types: multiply by 1000003, then XOR in each field
    // hash, with 0 for null. With all three fields null the steps give 1000003, then that value
    // squared wrapped to int, then one more multiply.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : this.accountId.hashCode();
    h *= 1000003;
    h ^= (folderPath == null) ? 0 : this.folderPath.hashCode();
    h *= 1000003;
    h ^= (selection == null) ? 0 : this.selection.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "DeleteParams{"
        + "accountId="
        + accountId
        + ", "
        + "folderPath="
        + folderPath
        + ", "
        + "selection="
        + selection
        + "}";
  }

  @Override
  @SerializedName("accountId")
  public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("folderPath")
  public String getFolderPath() {
    return folderPath;
  }

  @Override
  @SerializedName("selection")
  public MessageSelection getSelection() {
    return selection;
  }

  /**
   * Setters store the value and return this builder for chaining. Calling one again replaces the
   * earlier value.
   */
  static class Builder implements MailMessageService.DeleteParams.Builder {
    private String accountId;
    private String folderPath;
    private MessageSelection selection;

    @Override
    public MailMessageService.DeleteParams.Builder selection(MessageSelection selection) {
      this.selection = selection;
      return this;
    }

    @Override
    public MailMessageService.DeleteParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailMessageService.DeleteParams build() {
      // The two String arguments, accountId and folderPath, can be swapped without a compile
      // error, so keep them in constructor order.
      return new AutoValue_MailMessageService_DeleteParams(accountId, folderPath, selection);
    }

    @Override
    public MailMessageService.DeleteParams.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }
  }
}
