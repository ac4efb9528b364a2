/*
 * Holds one search result: a message count, an offset, a virtual folder id, an unread count, and
 * lists of EmailSummary entries, tag ids and folder paths. The seven final fields are set once by
 * the constructor and read through Gson-annotated getters. equals and hashCode cover all seven
 * properties. toBuilder and the chained Builder setters let a changed copy be built as an
 * AutoValue_MailMessageServiceAdapterMailSearchResult.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_MailMessageServiceAdapterMailSearchResult extends MailMessageServiceAdapterMailSearchResult {

  /**
   * Boxed Long values, like offset and unreadCount below, so null is possible and different from
   * 0, and unboxing null throws.
   */
  private final Long messageCount;
  private final Long offset;
  private final String virtualFolderId;
  private final Long unreadCount;
  private final ImmutableList<EmailSummary> messages;
  private final ImmutableList<String> tagIds;
  private final ImmutableList<String> folderPaths;

  /**
   * Assigns each argument directly, with no null checks or copying, so any of the seven properties
   * may be null.
   */
  $AutoValue_MailMessageServiceAdapterMailSearchResult(
      Long messageCount,
      Long offset,
      String virtualFolderId,
      Long unreadCount,
      ImmutableList<EmailSummary> messages,
      ImmutableList<String> tagIds,
      ImmutableList<String> folderPaths) {
    this.messageCount = messageCount;
    this.offset = offset;
    this.virtualFolderId = virtualFolderId;
    this.unreadCount = unreadCount;
    this.messages = messages;
    this.tagIds = tagIds;
    this.folderPaths = folderPaths;
  }

  @SerializedName("messageCount")
  @Override
  public Long getMessageCount() {
    return messageCount;
  }

  @SerializedName("offset")
  @Override
  public Long getOffset() {
    return offset;
  }

  @SerializedName("virtualFolderId")
  @Override
  public String getVirtualFolderId() {
    return virtualFolderId;
  }

  @SerializedName("unreadCount")
  @Override
  public Long getUnreadCount() {
    return unreadCount;
  }

  @SerializedName("messages")
  @Override
  public ImmutableList<EmailSummary> getMessages() {
    return messages;
  }

  @SerializedName("tagIds")
  @Override
  public ImmutableList<String> getTagIds() {
    return tagIds;
  }

  @SerializedName("folderPaths")
  @Override
  public ImmutableList<String> getFolderPaths() {
    return folderPaths;
  }

  /**
   * Prints every property in declaration order, including the whole messages list, with null shown
   * as "null".
   */
  @Override
  public String toString() {
    return "MailMessageServiceAdapterMailSearchResult{"
        + "messageCount=" + messageCount + ", "
        + "offset=" + offset + ", "
        + "virtualFolderId=" + virtualFolderId + ", "
        + "unreadCount=" + unreadCount + ", "
        + "messages=" + messages + ", "
        + "tagIds=" + tagIds + ", "
        + "folderPaths=" + folderPaths
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any object of this result type through its getters, so a different subclass
    // with equal values is equal. Null matches only null. A non-matching or null argument returns
    // false.
    if (o instanceof MailMessageServiceAdapterMailSearchResult) {
      MailMessageServiceAdapterMailSearchResult that = (MailMessageServiceAdapterMailSearchResult) o;
      return ((this.messageCount == null) ? (that.getMessageCount() == null) : this.messageCount.equals(that.getMessageCount()))
           && ((this.offset == null) ? (that.getOffset() == null) : this.offset.equals(that.getOffset()))
           && ((this.virtualFolderId == null) ? (that.getVirtualFolderId() == null) : this.virtualFolderId.equals(that.getVirtualFolderId()))
           && ((this.unreadCount == null) ? (that.getUnreadCount() == null) : this.unreadCount.equals(that.getUnreadCount()))
           && ((this.messages == null) ? (that.getMessages() == null) : this.messages.equals(that.getMessages()))
           && ((this.tagIds == null) ? (that.getTagIds() == null) : this.tagIds.equals(that.getTagIds()))
           && ((this.folderPaths == null) ? (that.getFolderPaths() == null) : this.folderPaths.equals(that.getFolderPaths()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR fold over all seven properties in declaration
    // order, with 0 standing for null, which keeps it consistent with equals. Overflow wraps: if
    // messageCount and offset are both null, the value after offset is -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (messageCount == null) ? 0 : this.messageCount.hashCode();
    h$ *= 1000003;
    h$ ^= (offset == null) ? 0 : this.offset.hashCode();
    h$ *= 1000003;
    h$ ^= (virtualFolderId == null) ? 0 : this.virtualFolderId.hashCode();
    h$ *= 1000003;
    h$ ^= (unreadCount == null) ? 0 : this.unreadCount.hashCode();
    h$ *= 1000003;
    h$ ^= (messages == null) ? 0 : this.messages.hashCode();
    h$ *= 1000003;
    h$ ^= (tagIds == null) ? 0 : this.tagIds.hashCode();
    h$ *= 1000003;
    h$ ^= (folderPaths == null) ? 0 : this.folderPaths.hashCode();
    return h$;
  }

  /**
   * A snapshot: later builder changes leave this result untouched, although the lists are shared
   * rather than copied.
   */
  @Override
  public MailMessageServiceAdapterMailSearchResult.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and reusable; each build call makes a fresh result from the current field values.
   */
  static class Builder implements MailMessageServiceAdapterMailSearchResult.Builder {
    private Long messageCount;
    private Long offset;
    private String virtualFolderId;
    private Long unreadCount;
    private ImmutableList<EmailSummary> messages;
    private ImmutableList<String> tagIds;
    private ImmutableList<String> folderPaths;
    /**
     * Every field starts as null.
     */
    Builder() {
    }
    /**
     * Copies through getters, so it works for any implementation of this result type.
     */
    private Builder(MailMessageServiceAdapterMailSearchResult source) {
      this.messageCount = source.getMessageCount();
      this.offset = source.getOffset();
      this.virtualFolderId = source.getVirtualFolderId();
      this.unreadCount = source.getUnreadCount();
      this.messages = source.getMessages();
      this.tagIds = source.getTagIds();
      this.folderPaths = source.getFolderPaths();
    }
    /**
     * The last call wins, null clears the value, and returning this allows chaining; the same
     * applies to every setter below.
     */
    @Override
    public MailMessageServiceAdapterMailSearchResult.Builder messageCount(Long messageCount) {
      this.messageCount = messageCount;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMailSearchResult.Builder offset(Long offset) {
      this.offset = offset;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMailSearchResult.Builder virtualFolderId(String virtualFolderId) {
      this.virtualFolderId = virtualFolderId;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMailSearchResult.Builder unreadCount(Long unreadCount) {
      this.unreadCount = unreadCount;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMailSearchResult.Builder messages(ImmutableList<EmailSummary> messages) {
      this.messages = messages;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMailSearchResult.Builder tagIds(ImmutableList<String> tagIds) {
      this.tagIds = tagIds;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMailSearchResult.Builder folderPaths(ImmutableList<String> folderPaths) {
      this.folderPaths = folderPaths;
      return this;
    }
    @Override
    public MailMessageServiceAdapterMailSearchResult build() {
      // Arguments are matched by position only. messageCount, offset and unreadCount are all Long,
      // so swapping any two of them still compiles and silently exchanges their values.
      return new AutoValue_MailMessageServiceAdapterMailSearchResult(
          this.messageCount,
          this.offset,
          this.virtualFolderId,
          this.unreadCount,
          this.messages,
          this.tagIds,
          this.folderPaths);
    }
  }

}
