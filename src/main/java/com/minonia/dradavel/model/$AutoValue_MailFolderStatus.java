/*
 * Holds the counters for one mail folder (message, entry, unread and uidnext) as an immutable
 * value that MailFolder carries in its status property. Instances are assembled through Builder,
 * and toBuilder copies an existing value for editing. equals and hashCode use the same four
 * properties in the same order, so equal statuses always hash alike.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MailFolderStatus extends MailFolderStatus {

  /**
   * All counters are boxed Long and may be null, so an absent count stays distinct from a count of
   * zero.
   */
  private final Long messageCount;
  private final Long entryCount;
  private final Long unreadMessageCount;
  private final Long uidnext;

  $AutoValue_MailFolderStatus(
      Long messageCount,
      Long entryCount,
      Long unreadMessageCount,
      Long uidnext) {
    this.messageCount = messageCount;
    this.entryCount = entryCount;
    this.unreadMessageCount = unreadMessageCount;
    this.uidnext = uidnext;
  }

  @SerializedName("messageCount")
  @Override
  public Long getMessageCount() {
    return messageCount;
  }

  @SerializedName("entryCount")
  @Override
  public Long getEntryCount() {
    return entryCount;
  }

  @SerializedName("unreadMessageCount")
  @Override
  public Long getUnreadMessageCount() {
    return unreadMessageCount;
  }

  @SerializedName("uidnext")
  @Override
  public Long getUidnext() {
    return uidnext;
  }

  @Override
  public String toString() {
    return "MailFolderStatus{"
        + "messageCount=" + messageCount + ", "
        + "entryCount=" + entryCount + ", "
        + "unreadMessageCount=" + unreadMessageCount + ", "
        + "uidnext=" + uidnext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any MailFolderStatus through its getters; Long.equals compares numeric
    // value, so two separately boxed Longs holding the same number match where == might not.
    if (o instanceof MailFolderStatus) {
      MailFolderStatus that = (MailFolderStatus) o;
      return ((this.messageCount == null) ? (that.getMessageCount() == null) : this.messageCount.equals(that.getMessageCount()))
           && ((this.entryCount == null) ? (that.getEntryCount() == null) : this.entryCount.equals(that.getEntryCount()))
           && ((this.unreadMessageCount == null) ? (that.getUnreadMessageCount() == null) : this.unreadMessageCount.equals(that.getUnreadMessageCount()))
           && ((this.uidnext == null) ? (that.getUidnext() == null) : this.uidnext.equals(that.getUidnext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same mixing as MailFolder: for each counter, multiply by 1000003, then XOR in its
    // hash, or 0 for null; Long.hashCode folds the high and low 32 bits together, so large counts
    // still affect the int result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (messageCount == null) ? 0 : this.messageCount.hashCode();
    h$ *= 1000003;
    h$ ^= (entryCount == null) ? 0 : this.entryCount.hashCode();
    h$ *= 1000003;
    h$ ^= (unreadMessageCount == null) ? 0 : this.unreadMessageCount.hashCode();
    h$ *= 1000003;
    h$ ^= (uidnext == null) ? 0 : this.uidnext.hashCode();
    return h$;
  }

  @Override
  public MailFolderStatus.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailFolderStatus.Builder {
    private Long messageCount;
    private Long entryCount;
    private Long unreadMessageCount;
    private Long uidnext;

    Builder() {
    }

    /**
     * Copies the four counters from source so a modified status can be built without touching the
     * original.
     */
    private Builder(MailFolderStatus source) {
      this.messageCount = source.getMessageCount();
      this.entryCount = source.getEntryCount();
      this.unreadMessageCount = source.getUnreadMessageCount();
      this.uidnext = source.getUidnext();
    }

    @Override
    public MailFolderStatus.Builder messageCount(Long messageCount) {
      this.messageCount = messageCount;
      return this;
    }

    @Override
    public MailFolderStatus.Builder entryCount(Long entryCount) {
      this.entryCount = entryCount;
      return this;
    }

    @Override
    public MailFolderStatus.Builder unreadMessageCount(Long unreadMessageCount) {
      this.unreadMessageCount = unreadMessageCount;
      return this;
    }

    @Override
    public MailFolderStatus.Builder uidnext(Long uidnext) {
      this.uidnext = uidnext;
      return this;
    }

    @Override
    public MailFolderStatus build() {
      // Passes the counters positionally in declaration order; any counter never set arrives as
      // null.
      return new AutoValue_MailFolderStatus(
          this.messageCount,
          this.entryCount,
          this.unreadMessageCount,
          this.uidnext);
    }
  }

}
