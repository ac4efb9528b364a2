/*
 * Immutable value holding the result of a message check: the other folders, the status of the
 * checked folder and the message summaries. Instances come from the nested Builder, whose build()
 * passes its three fields to a concrete subclass constructor. toBuilder() goes the other way by
 * copying an instance's values into a fresh Builder. equals, hashCode and toString all cover the
 * same three fields in the same order.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailMessageServiceAdapterMessageCheckResponse extends MailMessageServiceAdapterMessageCheckResponse {

  /**
   * These fields are set once in the constructor and may be null, because neither the constructor
   * nor the Builder checks them; every method below handles null explicitly.
   */
  private final ImmutableList<MailFolder> otherFolders;
  private final MailFolderStatus folderStatus;
  private final ImmutableList<EmailSummary> messages;

  $AutoValue_MailMessageServiceAdapterMessageCheckResponse(
      ImmutableList<MailFolder> otherFolders,
      MailFolderStatus folderStatus,
      ImmutableList<EmailSummary> messages) {
    this.otherFolders = otherFolders;
    this.folderStatus = folderStatus;
    this.messages = messages;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any instance of the parent type counts, not only this class, and its values are read through
    // getters, so a different subclass holding equal values compares equal.
    if (o instanceof MailMessageServiceAdapterMessageCheckResponse) {
      MailMessageServiceAdapterMessageCheckResponse that = (MailMessageServiceAdapterMessageCheckResponse) o;
      // Each field is compared null-safely: two nulls match, while a null and a non-null never do.
      // List equality is element by element and depends on order.
      return ((this.otherFolders == null) ? (that.getOtherFolders() == null) : this.otherFolders.equals(that.getOtherFolders()))
           && ((this.folderStatus == null) ? (that.getFolderStatus() == null) : this.folderStatus.equals(that.getFolderStatus()))
           && ((this.messages == null) ? (that.getMessages() == null) : this.messages.equals(that.getMessages()));
    }
    return false;
  }

  @SerializedName("folderStatus")
  @Override
  public MailFolderStatus getFolderStatus() {
    return folderStatus;
  }

  @SerializedName("messages")
  @Override
  public ImmutableList<EmailSummary> getMessages() {
    return messages;
  }

  @SerializedName("otherFolders")
  @Override
  public ImmutableList<MailFolder> getOtherFolders() {
    return otherFolders;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor over the fields in declaration order keeps the hash consistent with
    // equals, and a null field contributes 0. With all three fields null, h is 1000003 after the
    // first step, and the later multiplications wrap on int overflow, which Java defines as
    // modular.
    int h = 1;
    h *= 1000003;
    h ^= (otherFolders == null) ? 0 : this.otherFolders.hashCode();
    h *= 1000003;
    h ^= (folderStatus == null) ? 0 : this.folderStatus.hashCode();
    h *= 1000003;
    h ^= (messages == null) ? 0 : this.messages.hashCode();
    return h;
  }

  @Override
  public MailMessageServiceAdapterMessageCheckResponse.Builder toBuilder() {
    // The new Builder starts with this instance's values, so a caller can change one field and
    // build a modified copy while this instance stays unchanged.
    return new $AutoValue_MailMessageServiceAdapterMessageCheckResponse.Builder(this);
  }

  @Override
  public String toString() {
    return "MailMessageServiceAdapterMessageCheckResponse{"
        + "otherFolders=" + otherFolders + ", "
        + "folderStatus=" + folderStatus + ", "
        + "messages=" + messages
        + "}";
  }

  /**
   * Unsynchronized mutable holder: each setter overwrites its field and returns the same Builder
   * for chaining. A field that is never set stays null and reaches build() as null.
   */
  static class Builder implements MailMessageServiceAdapterMessageCheckResponse.Builder {
    private ImmutableList<MailFolder> otherFolders;
    private MailFolderStatus folderStatus;
    private ImmutableList<EmailSummary> messages;
    Builder() {
    }
    private Builder(MailMessageServiceAdapterMessageCheckResponse source) {
      this.otherFolders = source.getOtherFolders();
      this.folderStatus = source.getFolderStatus();
      this.messages = source.getMessages();
    }
    @Override
    public MailMessageServiceAdapterMessageCheckResponse build() {
      // build() can be called repeatedly, and each call makes a new instance from the Builder's
      // current values.
      return new AutoValue_MailMessageServiceAdapterMessageCheckResponse(
          this.otherFolders,
          this.folderStatus,
          this.messages);
    }
    @Override
    public MailMessageServiceAdapterMessageCheckResponse.Builder folderStatus(MailFolderStatus folderStatus) {
      this.folderStatus = folderStatus;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMessageCheckResponse.Builder messages(ImmutableList<EmailSummary> messages) {
      this.messages = messages;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMessageCheckResponse.Builder otherFolders(ImmutableList<MailFolder> otherFolders) {
      this.otherFolders = otherFolders;
      return this;
    }
  }

}
