/*
 * Immutable value holding one page of a message listing: an offset, the listed folder's status and
 * the message summaries. The nested Builder collects the three values, and build() hands them to a
 * concrete subclass constructor, while toBuilder() seeds a fresh Builder from an existing
 * instance. equals, hashCode and toString each use the same three fields in the same order.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailMessageServiceAdapterMessageListResponse extends MailMessageServiceAdapterMessageListResponse {

  /**
   * offset is a boxed Long, so it can be absent (null) as well as zero. Nothing here checks any
   * field for null or for range.
   */
  private final Long offset;
  private final MailFolderStatus folderStatus;
  private final ImmutableList<EmailSummary> messages;

  $AutoValue_MailMessageServiceAdapterMessageListResponse(
      Long offset,
      MailFolderStatus folderStatus,
      ImmutableList<EmailSummary> messages) {
    this.offset = offset;
    this.folderStatus = folderStatus;
    this.messages = messages;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Fields compare null-safely, so null matches only null. Offsets compare by value through
    // Long.equals, so two separately boxed 5L values are equal even where == on them might not be.
    if (o instanceof MailMessageServiceAdapterMessageListResponse) {
      MailMessageServiceAdapterMessageListResponse that = (MailMessageServiceAdapterMessageListResponse) o;
      return ((this.offset == null) ? (that.getOffset() == null) : this.offset.equals(that.getOffset()))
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

  @SerializedName("offset")
  @Override
  public Long getOffset() {
    return offset;
  }

  @Override
  public int hashCode() {
    // The fields are hashed in the same order that equals compares them, and null fields add 0.
    // Long.hashCode folds the high 32 bits into the low 32, so an offset of 5 contributes 5 before
    // the next multiplication.
    int h = 1;
    h *= 1000003;
    h ^= (offset == null) ? 0 : this.offset.hashCode();
    h *= 1000003;
    h ^= (folderStatus == null) ? 0 : this.folderStatus.hashCode();
    h *= 1000003;
    h ^= (messages == null) ? 0 : this.messages.hashCode();
    return h;
  }

  @Override
  public MailMessageServiceAdapterMessageListResponse.Builder toBuilder() {
    // Copies this instance's values into a new Builder, so later changes to the Builder do not
    // alter this instance.
    return new $AutoValue_MailMessageServiceAdapterMessageListResponse.Builder(this);
  }

  @Override
  public String toString() {
    return "MailMessageServiceAdapterMessageListResponse{"
        + "offset=" + offset + ", "
        + "folderStatus=" + folderStatus + ", "
        + "messages=" + messages
        + "}";
  }

  /**
   * Unsynchronized mutable holder: setters return this for chaining, and fields that are never set
   * remain null when build() runs.
   */
  static class Builder implements MailMessageServiceAdapterMessageListResponse.Builder {
    private Long offset;
    private MailFolderStatus folderStatus;
    private ImmutableList<EmailSummary> messages;
    Builder() {
    }
    private Builder(MailMessageServiceAdapterMessageListResponse source) {
      this.offset = source.getOffset();
      this.folderStatus = source.getFolderStatus();
      this.messages = source.getMessages();
    }
    @Override
    public MailMessageServiceAdapterMessageListResponse build() {
      // Each call builds a separate instance from the current Builder values, so one Builder can
      // produce several pages by changing offset between calls.
      return new AutoValue_MailMessageServiceAdapterMessageListResponse(
          this.offset,
          this.folderStatus,
          this.messages);
    }
    @Override
    public MailMessageServiceAdapterMessageListResponse.Builder folderStatus(MailFolderStatus folderStatus) {
      this.folderStatus = folderStatus;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMessageListResponse.Builder messages(ImmutableList<EmailSummary> messages) {
      this.messages = messages;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMessageListResponse.Builder offset(Long offset) {
      this.offset = offset;
      return this;
    }
  }

}
