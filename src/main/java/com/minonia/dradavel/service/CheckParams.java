/*
 * Holds the eight values of a mail check request as an immutable value object, filled in through a
 * mutable builder. The builder gathers values one setter at a time. Its build() passes them, in
 * constructor order, to AutoValue_MailMessageService_CheckParams. equals and hashCode compare all
 * eight fields and treat null as an ordinary value, so two requests with the same values match and
 * can serve as map keys.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.Sort;

abstract class CheckParams extends MailMessageService.CheckParams {
  /**
   * Every field is a boxed type and may be null. Neither the constructor nor the builder rejects
   * null, so code reading these values must handle absent ones.
   */
  private final String accountId;
  private final String folderPath;
  private final Long uidnext;
  private final Long count;
  private final Sort sort;
  private final Boolean recipients;
  private final Boolean thread;
  private final Boolean messagePreview;

  /**
   * Stores the arguments exactly as given, with no checks. build() depends on this parameter
   * order.
   */
  CheckParams(
      String accountId,
      String folderPath,
      Long uidnext,
      Long count,
      Sort sort,
      Boolean recipients,
      Boolean thread,
      Boolean messagePreview) {
    this.accountId = accountId;
    this.folderPath = folderPath;
    this.uidnext = uidnext;
    this.count = count;
    this.sort = sort;
    this.recipients = recipients;
    this.thread = thread;
    this.messagePreview = messagePreview;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailMessageService.CheckParams) {
      MailMessageService.CheckParams that = (MailMessageService.CheckParams) o;
      // Compares field by field through the other object's getters, not its fields, so any
      // MailMessageService.CheckParams with matching values is equal whatever its class. A null
      // field matches only null, and evaluation stops at the first mismatch.
      return (this.accountId == null
              ? that.getAccountId() == null
              : this.accountId.equals(that.getAccountId()))
          && (this.folderPath == null
              ? that.getFolderPath() == null
              : this.folderPath.equals(that.getFolderPath()))
          && (this.uidnext == null
              ? that.getUidnext() == null
              : this.uidnext.equals(that.getUidnext()))
          && (this.count == null ? that.getCount() == null : this.count.equals(that.getCount()))
          && (this.sort == null ? that.getSort() == null : this.sort.equals(that.getSort()))
          && (this.recipients == null
              ? that.getRecipients() == null
              : this.recipients.equals(that.getRecipients()))
          && (this.thread == null ? that.getThread() == null : this.thread.equals(that.getThread()))
          && (this.messagePreview == null
              ? that.getMessagePreview() == null
              : this.messagePreview.equals(that.getMessagePreview()));
    }
    // Reached for null as well, since instanceof is false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply the running value by 1000003, then XOR in
    // the field's hash, or 0 for null. With accountId null, h is 1000003 after the first two
    // steps. int overflow simply wraps. Reordering these steps changes every hash value.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : this.accountId.hashCode();
    h *= 1000003;
    h ^= (folderPath == null) ? 0 : this.folderPath.hashCode();
    h *= 1000003;
    h ^= (uidnext == null) ? 0 : this.uidnext.hashCode();
    h *= 1000003;
    h ^= (count == null) ? 0 : this.count.hashCode();
    h *= 1000003;
    h ^= (sort == null) ? 0 : this.sort.hashCode();
    h *= 1000003;
    h ^= (recipients == null) ? 0 : this.recipients.hashCode();
    h *= 1000003;
    h ^= (thread == null) ? 0 : this.thread.hashCode();
    h *= 1000003;
    h ^= (messagePreview == null) ? 0 : this.messagePreview.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // A null field prints as the text null, so an empty builder yields CheckParams{accountId=null,
    // folderPath=null, ...}.
    return "CheckParams{"
        + "accountId="
        + accountId
        + ", "
        + "folderPath="
        + folderPath
        + ", "
        + "uidnext="
        + uidnext
        + ", "
        + "count="
        + count
        + ", "
        + "sort="
        + sort
        + ", "
        + "recipients="
        + recipients
        + ", "
        + "thread="
        + thread
        + ", "
        + "messagePreview="
        + messagePreview
        + "}";
  }

  @Override
  @SerializedName("accountId")
  public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("count")
  public Long getCount() {
    return count;
  }

  @Override
  @SerializedName("folderPath")
  public String getFolderPath() {
    return folderPath;
  }

  @Override
  @SerializedName("messagePreview")
  public Boolean getMessagePreview() {
    return messagePreview;
  }

  @Override
  @SerializedName("recipients")
  public Boolean getRecipients() {
    return recipients;
  }

  @Override
  @SerializedName("sort")
  public Sort getSort() {
    return sort;
  }

  @Override
  @SerializedName("thread")
  public Boolean getThread() {
    return thread;
  }

  @Override
  @SerializedName("uidnext")
  public Long getUidnext() {
    return uidnext;
  }

  /**
   * Has no synchronization. Setters may be called in any order and repeated; the last value wins,
   * and an unset field stays null.
   */
  static class Builder implements MailMessageService.CheckParams.Builder {
    private String accountId;
    private String folderPath;
    private Long uidnext;
    private Long count;
    private Sort sort;
    private Boolean recipients;
    private Boolean thread;
    private Boolean messagePreview;

    @Override
    public MailMessageService.CheckParams.Builder messagePreview(Boolean messagePreview) {
      this.messagePreview = messagePreview;
      return this;
    }

    @Override
    public MailMessageService.CheckParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailMessageService.CheckParams.Builder thread(Boolean thread) {
      this.thread = thread;
      return this;
    }

    @Override
    public MailMessageService.CheckParams build() {
      // Builds a new object from the builder's current state on each call, and checks no field.
      // uidnext and count are both Long, and recipients, thread and messagePreview are all
      // Boolean. Swapping any of them in this argument list would still compile but would store
      // values in the wrong fields.
      return new AutoValue_MailMessageService_CheckParams(
          accountId, folderPath, uidnext, count, sort, recipients, thread, messagePreview);
    }

    @Override
    public MailMessageService.CheckParams.Builder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public MailMessageService.CheckParams.Builder recipients(Boolean recipients) {
      this.recipients = recipients;
      return this;
    }

    @Override
    public MailMessageService.CheckParams.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }

    @Override
    public MailMessageService.CheckParams.Builder sort(Sort sort) {
      this.sort = sort;
      return this;
    }

    @Override
    public MailMessageService.CheckParams.Builder uidnext(Long uidnext) {
      this.uidnext = uidnext;
      return this;
    }
  }
}
