/*
 * Groups a folder path, two Long counts and a nested MessageSelectionResponse into one immutable
 * value whose fields are set only through the constructor. The Builder's build is the route to
 * that constructor, through the concrete subclass. Equality and hashing span all four fields and
 * reach into the nested response through its own equals and hashCode. As a result, two statistics
 * objects match only when their nested responses match too.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MessageStatistics extends MessageStatistics {

  private final String folderPath;
  /**
   * Long, not long, so a count can be absent (null), which equals and hashCode treat separately
   * from zero.
   */
  private final Long affectedUnreadCount;
  private final Long affectedMessageCount;
  private final MessageSelectionResponse messageSelectionResponse;

  $AutoValue_MessageStatistics(
      String folderPath,
      Long affectedUnreadCount,
      Long affectedMessageCount,
      MessageSelectionResponse messageSelectionResponse) {
    this.folderPath = folderPath;
    this.affectedUnreadCount = affectedUnreadCount;
    this.affectedMessageCount = affectedMessageCount;
    this.messageSelectionResponse = messageSelectionResponse;
  }

  @Override
  @SerializedName("folderPath")
  public String getFolderPath() {
    return folderPath;
  }

  @Override
  @SerializedName("affectedUnreadCount")
  public Long getAffectedUnreadCount() {
    return affectedUnreadCount;
  }

  @Override
  @SerializedName("affectedMessageCount")
  public Long getAffectedMessageCount() {
    return affectedMessageCount;
  }

  @Override
  @SerializedName("messageSelectionResponse")
  public MessageSelectionResponse getMessageSelectionResponse() {
    return messageSelectionResponse;
  }

  @Override
  public String toString() {
    return "MessageStatistics{"
        + "folderPath=" + folderPath + ", "
        + "affectedUnreadCount=" + affectedUnreadCount + ", "
        + "affectedMessageCount=" + affectedMessageCount + ", "
        + "messageSelectionResponse=" + messageSelectionResponse
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageStatistics) {
      MessageStatistics that = (MessageStatistics) o;
      // Compares folderPath with case-sensitive String.equals and the counts by numeric value. The
      // nested response is compared through its own equals, so whatever that method checks must
      // also match.
      return ((this.folderPath == null) ? (that.getFolderPath() == null) : this.folderPath.equals(that.getFolderPath()))
           && ((this.affectedUnreadCount == null) ? (that.getAffectedUnreadCount() == null) : this.affectedUnreadCount.equals(that.getAffectedUnreadCount()))
           && ((this.affectedMessageCount == null) ? (that.getAffectedMessageCount() == null) : this.affectedMessageCount.equals(that.getAffectedMessageCount()))
           && ((this.messageSelectionResponse == null) ? (that.getMessageSelectionResponse() == null) : this.messageSelectionResponse.equals(that.getMessageSelectionResponse()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (folderPath == null) ? 0 : folderPath.hashCode();
    h$ *= 1000003;
    h$ ^= (affectedUnreadCount == null) ? 0 : affectedUnreadCount.hashCode();
    h$ *= 1000003;
    h$ ^= (affectedMessageCount == null) ? 0 : affectedMessageCount.hashCode();
    h$ *= 1000003;
    // The nested response contributes its own hashCode as the last term, and contributes 0 when
    // null.
    h$ ^= (messageSelectionResponse == null) ? 0 : messageSelectionResponse.hashCode();
    return h$;
  }

  @Override
  public MessageStatistics.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * A fresh Builder starts with all four fields null; setters may be called in any order and any
   * number of times, and the last value set wins.
   */
  static class Builder implements MessageStatistics.Builder {
    private String folderPath;
    private Long affectedUnreadCount;
    private Long affectedMessageCount;
    private MessageSelectionResponse messageSelectionResponse;
    Builder() {
    }
    /**
     * Starts from the source's four current values, so only setters called afterwards change what
     * build passes on.
     */
    private Builder(MessageStatistics source) {
      this.folderPath = source.getFolderPath();
      this.affectedUnreadCount = source.getAffectedUnreadCount();
      this.affectedMessageCount = source.getAffectedMessageCount();
      this.messageSelectionResponse = source.getMessageSelectionResponse();
    }
    @Override
    public MessageStatistics.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }
    @Override
    public MessageStatistics.Builder affectedUnreadCount(Long affectedUnreadCount) {
      this.affectedUnreadCount = affectedUnreadCount;
      return this;
    }
    @Override
    public MessageStatistics.Builder affectedMessageCount(Long affectedMessageCount) {
      this.affectedMessageCount = affectedMessageCount;
      return this;
    }
    @Override
    public MessageStatistics.Builder messageSelectionResponse(MessageSelectionResponse messageSelectionResponse) {
      this.messageSelectionResponse = messageSelectionResponse;
      return this;
    }
    /**
     * Adds no check of its own, so a builder from the no-arg constructor hands four nulls to the
     * subclass constructor.
     */
    @Override
    public MessageStatistics build() {
      return new AutoValue_MessageStatistics(
          this.folderPath,
          this.affectedUnreadCount,
          this.affectedMessageCount,
          this.messageSelectionResponse);
    }
  }

}
