/*
 * Holds an email summary as an immutable value object: thirty nullable properties covering
 * headers, dates, sizes, flags, recipients, previews, tags and per-flag lists of child UIDs.
 * Instances are built only through the nested Builder, whose build() hands every builder field, in
 * a fixed order, to the AutoValue_EmailSummary subclass, which in turn passes them to this class's
 * constructor. The getters, equals, hashCode and toString all read the same thirty final fields.
 * equals and hashCode are defined over exactly those properties so that they stay consistent.
 * toBuilder copies an instance into a fresh Builder so a modified copy can be made without
 * touching the original.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

/**
 * Abstract base that stores the property values and implements every accessor and the value
 * semantics of EmailSummary. It is package-private, so code elsewhere reaches these objects only
 * through the EmailSummary type and its Builder.
 */
abstract class $AutoValue_EmailSummary extends EmailSummary {

  /**
   * No field is checked for null, so any property, list or not, may be absent. The list properties
   * use Guava's ImmutableList, so an instance's lists cannot be changed through this object after
   * construction.
   */
  private final ImmutableList<DradavelResourceDescriptor> attachments;

  private final String references;

  /**
   * The seven lists ending in ChildrenUids each hold Long UIDs; childrenUids is the unqualified
   * one, and the others split children by a flag-like state such as junk, seen, answered, flagged,
   * draft, forwarded and not junk.
   */
  private final ImmutableList<Long> junkChildrenUids;

  private final String subject;

  private final EmailFlags flags;

  private final ImmutableList<Long> seenChildrenUids;

  private final String folderPath;

  private final Long uid;

  private final Long sentDate;

  private final ImmutableList<Long> answeredChildrenUids;

  private final EmailAddress from;

  private final Long receivedDate;

  private final MessagePreview messagePreview;

  private final ImmutableList<Long> flaggedChildrenUids;

  private final ImmutableList<Long> draftChildrenUids;

  private final Long binarySize;

  private final ImmutableList<Long> childrenUids;

  private final String inReplyTo;

  private final Long index;

  private final String messageId;

  /**
   * Holds other EmailSummary objects, so equals, hashCode and toString on this instance also run
   * those methods on every nested summary in the list.
   */
  private final ImmutableList<EmailSummary> thread;

  private final Boolean richText;

  private final Long priority;

  private final ImmutableList<Long> forwardedChildrenUids;

  private final Long size;

  private final EmailRecipients recipients;

  private final Long attachmentCount;

  private final ImmutableList<Long> notJunkChildrenUids;

  private final ImmutableList<String> bimiLocations;

  private final ImmutableList<String> tagIds;

  /**
   * Package-private constructor that stores each argument as given, with no null checks or
   * validation. Its parameter order must match the argument order used in Builder.build(), because
   * many neighbouring parameters share a type (several ImmutableList<Long>, several Long and
   * String). A swap between them would still compile but would silently store values in the wrong
   * properties.
   */
  $AutoValue_EmailSummary(
      ImmutableList<DradavelResourceDescriptor> attachments,
      String references,
      ImmutableList<Long> junkChildrenUids,
      String subject,
      EmailFlags flags,
      ImmutableList<Long> seenChildrenUids,
      String folderPath,
      Long uid,
      Long sentDate,
      ImmutableList<Long> answeredChildrenUids,
      EmailAddress from,
      Long receivedDate,
      MessagePreview messagePreview,
      ImmutableList<Long> flaggedChildrenUids,
      ImmutableList<Long> draftChildrenUids,
      Long binarySize,
      ImmutableList<Long> childrenUids,
      String inReplyTo,
      Long index,
      String messageId,
      ImmutableList<EmailSummary> thread,
      Boolean richText,
      Long priority,
      ImmutableList<Long> forwardedChildrenUids,
      Long size,
      EmailRecipients recipients,
      Long attachmentCount,
      ImmutableList<Long> notJunkChildrenUids,
      ImmutableList<String> bimiLocations,
      ImmutableList<String> tagIds) {
    // Plain reference stores into final fields; once the constructor returns, no field can be
    // reassigned.
    this.attachments = attachments;
    this.references = references;
    this.junkChildrenUids = junkChildrenUids;
    this.subject = subject;
    this.flags = flags;
    this.seenChildrenUids = seenChildrenUids;
    this.folderPath = folderPath;
    this.uid = uid;
    this.sentDate = sentDate;
    this.answeredChildrenUids = answeredChildrenUids;
    this.from = from;
    this.receivedDate = receivedDate;
    this.messagePreview = messagePreview;
    this.flaggedChildrenUids = flaggedChildrenUids;
    this.draftChildrenUids = draftChildrenUids;
    this.binarySize = binarySize;
    this.childrenUids = childrenUids;
    this.inReplyTo = inReplyTo;
    this.index = index;
    this.messageId = messageId;
    this.thread = thread;
    this.richText = richText;
    this.priority = priority;
    this.forwardedChildrenUids = forwardedChildrenUids;
    this.size = size;
    this.recipients = recipients;
    this.attachmentCount = attachmentCount;
    this.notJunkChildrenUids = notJunkChildrenUids;
    this.bimiLocations = bimiLocations;
    this.tagIds = tagIds;
  }

  @SerializedName("answeredChildrenUids")
  @Override
  public ImmutableList<Long> getAnsweredChildrenUids() {
    // Returns the stored reference directly, so a caller sees null whenever the builder never set
    // this property.
    return answeredChildrenUids;
  }

  @SerializedName("attachmentCount")
  @Override
  public Long getAttachmentCount() {
    // Long, not long, so callers that unbox the result must handle null first.
    return attachmentCount;
  }

  @SerializedName("attachments")
  @Override
  public ImmutableList<DradavelResourceDescriptor> getAttachments() {
    // The count in getAttachmentCount is a separate property; nothing here keeps it in step with
    // this list's size.
    return attachments;
  }

  @SerializedName("bimiLocations")
  @Override
  public ImmutableList<String> getBimiLocations() {
    return bimiLocations;
  }

  @SerializedName("binarySize")
  @Override
  public Long getBinarySize() {
    return binarySize;
  }

  @SerializedName("childrenUids")
  @Override
  public ImmutableList<Long> getChildrenUids() {
    // The ChildrenUids getters hold one list each. This class never checks that the flag-specific
    // lists are subsets of childrenUids or that they do not overlap.
    return childrenUids;
  }

  @SerializedName("draftChildrenUids")
  @Override
  public ImmutableList<Long> getDraftChildrenUids() {
    return draftChildrenUids;
  }

  @SerializedName("flaggedChildrenUids")
  @Override
  public ImmutableList<Long> getFlaggedChildrenUids() {
    return flaggedChildrenUids;
  }

  @SerializedName("flags")
  @Override
  public EmailFlags getFlags() {
    return flags;
  }

  @SerializedName("folderPath")
  @Override
  public String getFolderPath() {
    return folderPath;
  }

  @SerializedName("forwardedChildrenUids")
  @Override
  public ImmutableList<Long> getForwardedChildrenUids() {
    return forwardedChildrenUids;
  }

  @SerializedName("from")
  @Override
  public EmailAddress getFrom() {
    // Returns the sender object as stored; null if none was set.
    return from;
  }

  @SerializedName("inReplyTo")
  @Override
  public String getInReplyTo() {
    return inReplyTo;
  }

  @SerializedName("index")
  @Override
  public Long getIndex() {
    // Boxed Long that may be null; unboxing a null result throws NullPointerException.
    return index;
  }

  @SerializedName("junkChildrenUids")
  @Override
  public ImmutableList<Long> getJunkChildrenUids() {
    return junkChildrenUids;
  }

  @SerializedName("messageId")
  @Override
  public String getMessageId() {
    return messageId;
  }

  @SerializedName("messagePreview")
  @Override
  public MessagePreview getMessagePreview() {
    return messagePreview;
  }

  @SerializedName("notJunkChildrenUids")
  @Override
  public ImmutableList<Long> getNotJunkChildrenUids() {
    return notJunkChildrenUids;
  }

  @SerializedName("priority")
  @Override
  public Long getPriority() {
    return priority;
  }

  @SerializedName("receivedDate")
  @Override
  public Long getReceivedDate() {
    return receivedDate;
  }

  @SerializedName("recipients")
  @Override
  public EmailRecipients getRecipients() {
    // Recipients are kept as a single EmailRecipients value rather than separate lists, so
    // comparison and hashing delegate to that type's equals and hashCode.
    return recipients;
  }

  @SerializedName("references")
  @Override
  public String getReferences() {
    return references;
  }

  @SerializedName("richText")
  @Override
  public Boolean getRichText() {
    // Boxed Boolean, so three states are possible: true, false and null. A direct if
    // (getRichText()) throws NullPointerException when the value is null.
    return richText;
  }

  @SerializedName("seenChildrenUids")
  @Override
  public ImmutableList<Long> getSeenChildrenUids() {
    return seenChildrenUids;
  }

  @SerializedName("sentDate")
  @Override
  public Long getSentDate() {
    return sentDate;
  }

  @SerializedName("size")
  @Override
  public Long getSize() {
    return size;
  }

  @SerializedName("subject")
  @Override
  public String getSubject() {
    return subject;
  }

  @SerializedName("tagIds")
  @Override
  public ImmutableList<String> getTagIds() {
    return tagIds;
  }

  @SerializedName("thread")
  @Override
  public ImmutableList<EmailSummary> getThread() {
    // Returns nested summaries. Because these are EmailSummary values, a deep thread makes equals,
    // hashCode and toString walk the whole tree.
    return thread;
  }

  @SerializedName("uid")
  @Override
  public Long getUid() {
    // Boxed Long; null if the builder never received a uid.
    return uid;
  }

  /**
   * Value equality over all thirty properties. It accepts any EmailSummary, not only instances of
   * this class, and reads the other side through its getters.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: the same object is equal to itself without comparing thirty fields.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to return false.
    if (o instanceof EmailSummary) {
      EmailSummary that = (EmailSummary) o;
      // Each clause is null-safe: two nulls count as equal, a null on one side only counts as
      // unequal, and otherwise the field's own equals decides. The && chain stops at the first
      // mismatch, so fields listed earlier are compared first. For example, two summaries with
      // different subjects return false before folderPath or any later field is read.
      return ((this.attachments == null) ? (that.getAttachments() == null) : this.attachments.equals(that.getAttachments()))
           && ((this.references == null) ? (that.getReferences() == null) : this.references.equals(that.getReferences()))
           && ((this.junkChildrenUids == null) ? (that.getJunkChildrenUids() == null) : this.junkChildrenUids.equals(that.getJunkChildrenUids()))
           && ((this.subject == null) ? (that.getSubject() == null) : this.subject.equals(that.getSubject()))
           && ((this.flags == null) ? (that.getFlags() == null) : this.flags.equals(that.getFlags()))
           && ((this.seenChildrenUids == null) ? (that.getSeenChildrenUids() == null) : this.seenChildrenUids.equals(that.getSeenChildrenUids()))
           && ((this.folderPath == null) ? (that.getFolderPath() == null) : this.folderPath.equals(that.getFolderPath()))
           && ((this.uid == null) ? (that.getUid() == null) : this.uid.equals(that.getUid()))
           && ((this.sentDate == null) ? (that.getSentDate() == null) : this.sentDate.equals(that.getSentDate()))
           && ((this.answeredChildrenUids == null) ? (that.getAnsweredChildrenUids() == null) : this.answeredChildrenUids.equals(that.getAnsweredChildrenUids()))
           && ((this.from == null) ? (that.getFrom() == null) : this.from.equals(that.getFrom()))
           && ((this.receivedDate == null) ? (that.getReceivedDate() == null) : this.receivedDate.equals(that.getReceivedDate()))
           && ((this.messagePreview == null) ? (that.getMessagePreview() == null) : this.messagePreview.equals(that.getMessagePreview()))
           && ((this.flaggedChildrenUids == null) ? (that.getFlaggedChildrenUids() == null) : this.flaggedChildrenUids.equals(that.getFlaggedChildrenUids()))
           && ((this.draftChildrenUids == null) ? (that.getDraftChildrenUids() == null) : this.draftChildrenUids.equals(that.getDraftChildrenUids()))
           && ((this.binarySize == null) ? (that.getBinarySize() == null) : this.binarySize.equals(that.getBinarySize()))
           && ((this.childrenUids == null) ? (that.getChildrenUids() == null) : this.childrenUids.equals(that.getChildrenUids()))
           && ((this.inReplyTo == null) ? (that.getInReplyTo() == null) : this.inReplyTo.equals(that.getInReplyTo()))
           && ((this.index == null) ? (that.getIndex() == null) : this.index.equals(that.getIndex()))
           && ((this.messageId == null) ? (that.getMessageId() == null) : this.messageId.equals(that.getMessageId()))
           && ((this.thread == null) ? (that.getThread() == null) : this.thread.equals(that.getThread()))
           && ((this.richText == null) ? (that.getRichText() == null) : this.richText.equals(that.getRichText()))
           && ((this.priority == null) ? (that.getPriority() == null) : this.priority.equals(that.getPriority()))
           && ((this.forwardedChildrenUids == null) ? (that.getForwardedChildrenUids() == null) : this.forwardedChildrenUids.equals(that.getForwardedChildrenUids()))
           && ((this.size == null) ? (that.getSize() == null) : this.size.equals(that.getSize()))
           && ((this.recipients == null) ? (that.getRecipients() == null) : this.recipients.equals(that.getRecipients()))
           && ((this.attachmentCount == null) ? (that.getAttachmentCount() == null) : this.attachmentCount.equals(that.getAttachmentCount()))
           && ((this.notJunkChildrenUids == null) ? (that.getNotJunkChildrenUids() == null) : this.notJunkChildrenUids.equals(that.getNotJunkChildrenUids()))
           && ((this.bimiLocations == null) ? (that.getBimiLocations() == null) : this.bimiLocations.equals(that.getBimiLocations()))
           && ((this.tagIds == null) ? (that.getTagIds() == null) : this.tagIds.equals(that.getTagIds()));
    }
    // Reached for anything that is not an EmailSummary, such as a String or null.
    return false;
  }

  /**
   * Combines all thirty fields in declaration order: multiply the running value by 1000003, then
   * XOR in the field's hash, using 0 for null. It covers the same fields as equals, so equal
   * objects get equal hashes; adding or removing a property in one method without the other would
   * break HashMap and HashSet lookups.
   */
  @Override
  public int hashCode() {
    // Starting value; an all-null summary still ends with a fixed non-zero result, produced by
    // thirty multiplications.
    int hash = 1;
    // int multiplication wraps on overflow, which is allowed here because only the bit pattern
    // matters.
    hash *= 1000003;
    // Worked step: with hash at 1000003 and an attachments hash of 5, 1000003 ^ 5 gives 1000006.
    // With attachments null, hash stays at 1000003.
    hash ^= (attachments == null) ? 0 : this.attachments.hashCode();
    hash *= 1000003;
    hash ^= (references == null) ? 0 : this.references.hashCode();
    hash *= 1000003;
    hash ^= (junkChildrenUids == null) ? 0 : this.junkChildrenUids.hashCode();
    hash *= 1000003;
    hash ^= (subject == null) ? 0 : this.subject.hashCode();
    hash *= 1000003;
    hash ^= (flags == null) ? 0 : this.flags.hashCode();
    hash *= 1000003;
    hash ^= (seenChildrenUids == null) ? 0 : this.seenChildrenUids.hashCode();
    hash *= 1000003;
    hash ^= (folderPath == null) ? 0 : this.folderPath.hashCode();
    hash *= 1000003;
    hash ^= (uid == null) ? 0 : this.uid.hashCode();
    hash *= 1000003;
    hash ^= (sentDate == null) ? 0 : this.sentDate.hashCode();
    hash *= 1000003;
    hash ^= (answeredChildrenUids == null) ? 0 : this.answeredChildrenUids.hashCode();
    hash *= 1000003;
    hash ^= (from == null) ? 0 : this.from.hashCode();
    hash *= 1000003;
    hash ^= (receivedDate == null) ? 0 : this.receivedDate.hashCode();
    hash *= 1000003;
    hash ^= (messagePreview == null) ? 0 : this.messagePreview.hashCode();
    hash *= 1000003;
    hash ^= (flaggedChildrenUids == null) ? 0 : this.flaggedChildrenUids.hashCode();
    hash *= 1000003;
    hash ^= (draftChildrenUids == null) ? 0 : this.draftChildrenUids.hashCode();
    hash *= 1000003;
    hash ^= (binarySize == null) ? 0 : this.binarySize.hashCode();
    hash *= 1000003;
    hash ^= (childrenUids == null) ? 0 : this.childrenUids.hashCode();
    hash *= 1000003;
    hash ^= (inReplyTo == null) ? 0 : this.inReplyTo.hashCode();
    hash *= 1000003;
    hash ^= (index == null) ? 0 : this.index.hashCode();
    hash *= 1000003;
    hash ^= (messageId == null) ? 0 : this.messageId.hashCode();
    hash *= 1000003;
    // The thread list's hash includes each nested summary's hashCode, so the cost grows with the
    // size of the whole thread.
    hash ^= (thread == null) ? 0 : this.thread.hashCode();
    hash *= 1000003;
    hash ^= (richText == null) ? 0 : this.richText.hashCode();
    hash *= 1000003;
    hash ^= (priority == null) ? 0 : this.priority.hashCode();
    hash *= 1000003;
    hash ^= (forwardedChildrenUids == null) ? 0 : this.forwardedChildrenUids.hashCode();
    hash *= 1000003;
    hash ^= (size == null) ? 0 : this.size.hashCode();
    hash *= 1000003;
    hash ^= (recipients == null) ? 0 : this.recipients.hashCode();
    hash *= 1000003;
    hash ^= (attachmentCount == null) ? 0 : this.attachmentCount.hashCode();
    hash *= 1000003;
    hash ^= (notJunkChildrenUids == null) ? 0 : this.notJunkChildrenUids.hashCode();
    hash *= 1000003;
    hash ^= (bimiLocations == null) ? 0 : this.bimiLocations.hashCode();
    hash *= 1000003;
    hash ^= (tagIds == null) ? 0 : this.tagIds.hashCode();
    // Field order is part of the result: reordering these steps changes every computed hash,
    // though equality semantics stay intact.
    return hash;
  }

  /**
   * Starts a new Builder pre-filled with this instance's values. Setting properties on it and
   * calling build() gives a changed copy, while this object keeps its final fields unchanged.
   */
  @Override
  public EmailSummary.Builder toBuilder() {
    return new $AutoValue_EmailSummary.Builder(this);
  }

  /**
   * Lists all thirty properties in declaration order as name=value pairs, printing absent values
   * as the text null. Lists and the nested thread use their own toString, so one call can produce
   * a very long string for a large thread.
   */
  @Override
  public String toString() {
    return "EmailSummary{"
        + "attachments=" + attachments + ", "
        + "references=" + references + ", "
        + "junkChildrenUids=" + junkChildrenUids + ", "
        + "subject=" + subject + ", "
        + "flags=" + flags + ", "
        + "seenChildrenUids=" + seenChildrenUids + ", "
        + "folderPath=" + folderPath + ", "
        + "uid=" + uid + ", "
        + "sentDate=" + sentDate + ", "
        + "answeredChildrenUids=" + answeredChildrenUids + ", "
        + "from=" + from + ", "
        + "receivedDate=" + receivedDate + ", "
        + "messagePreview=" + messagePreview + ", "
        + "flaggedChildrenUids=" + flaggedChildrenUids + ", "
        + "draftChildrenUids=" + draftChildrenUids + ", "
        + "binarySize=" + binarySize + ", "
        + "childrenUids=" + childrenUids + ", "
        + "inReplyTo=" + inReplyTo + ", "
        + "index=" + index + ", "
        + "messageId=" + messageId + ", "
        + "thread=" + thread + ", "
        + "richText=" + richText + ", "
        + "priority=" + priority + ", "
        + "forwardedChildrenUids=" + forwardedChildrenUids + ", "
        + "size=" + size + ", "
        + "recipients=" + recipients + ", "
        + "attachmentCount=" + attachmentCount + ", "
        + "notJunkChildrenUids=" + notJunkChildrenUids + ", "
        + "bimiLocations=" + bimiLocations + ", "
        + "tagIds=" + tagIds
        + "}";
  }

  /**
   * Mutable builder with one field per property, all starting at null. It does no validation, so
   * build() succeeds even when nothing was set and gives a summary whose properties are all null.
   */
  static class Builder implements EmailSummary.Builder {
    private ImmutableList<DradavelResourceDescriptor> attachments;
    private String references;
    private ImmutableList<Long> junkChildrenUids;
    private String subject;
    private EmailFlags flags;
    private ImmutableList<Long> seenChildrenUids;
    private String folderPath;
    private Long uid;
    private Long sentDate;
    private ImmutableList<Long> answeredChildrenUids;
    private EmailAddress from;
    private Long receivedDate;
    private MessagePreview messagePreview;
    private ImmutableList<Long> flaggedChildrenUids;
    private ImmutableList<Long> draftChildrenUids;
    private Long binarySize;
    private ImmutableList<Long> childrenUids;
    private String inReplyTo;
    private Long index;
    private String messageId;
    private ImmutableList<EmailSummary> thread;
    private Boolean richText;
    private Long priority;
    private ImmutableList<Long> forwardedChildrenUids;
    private Long size;
    private EmailRecipients recipients;
    private Long attachmentCount;
    private ImmutableList<Long> notJunkChildrenUids;
    private ImmutableList<String> bimiLocations;
    private ImmutableList<String> tagIds;
    /**
     * Leaves every property null; callers set only what they need before build().
     */
    Builder() {
    }
    /**
     * Copy constructor used by toBuilder. It reads through the EmailSummary getters, so it works
     * for any implementation of that type, and it takes over the same references without copying
     * them.
     */
    private Builder(EmailSummary source) {
      this.attachments = source.getAttachments();
      this.references = source.getReferences();
      this.junkChildrenUids = source.getJunkChildrenUids();
      this.subject = source.getSubject();
      this.flags = source.getFlags();
      this.seenChildrenUids = source.getSeenChildrenUids();
      this.folderPath = source.getFolderPath();
      this.uid = source.getUid();
      this.sentDate = source.getSentDate();
      this.answeredChildrenUids = source.getAnsweredChildrenUids();
      this.from = source.getFrom();
      this.receivedDate = source.getReceivedDate();
      this.messagePreview = source.getMessagePreview();
      this.flaggedChildrenUids = source.getFlaggedChildrenUids();
      this.draftChildrenUids = source.getDraftChildrenUids();
      this.binarySize = source.getBinarySize();
      this.childrenUids = source.getChildrenUids();
      this.inReplyTo = source.getInReplyTo();
      this.index = source.getIndex();
      this.messageId = source.getMessageId();
      this.thread = source.getThread();
      this.richText = source.getRichText();
      this.priority = source.getPriority();
      this.forwardedChildrenUids = source.getForwardedChildrenUids();
      this.size = source.getSize();
      this.recipients = source.getRecipients();
      this.attachmentCount = source.getAttachmentCount();
      this.notJunkChildrenUids = source.getNotJunkChildrenUids();
      this.bimiLocations = source.getBimiLocations();
      this.tagIds = source.getTagIds();
    }
    /**
     * Every setter below overwrites one builder field and returns this so calls can be chained.
     * Null is accepted, and setting a property twice keeps only the last value.
     */
    @Override
    public EmailSummary.Builder attachments(ImmutableList<DradavelResourceDescriptor> attachments) {
      this.attachments = attachments;
      return this;
    }
    @Override
    public EmailSummary.Builder references(String references) {
      this.references = references;
      return this;
    }
    @Override
    public EmailSummary.Builder junkChildrenUids(ImmutableList<Long> junkChildrenUids) {
      this.junkChildrenUids = junkChildrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder subject(String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public EmailSummary.Builder flags(EmailFlags flags) {
      this.flags = flags;
      return this;
    }
    @Override
    public EmailSummary.Builder seenChildrenUids(ImmutableList<Long> seenChildrenUids) {
      this.seenChildrenUids = seenChildrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }
    @Override
    public EmailSummary.Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }
    @Override
    public EmailSummary.Builder sentDate(Long sentDate) {
      this.sentDate = sentDate;
      return this;
    }
    @Override
    public EmailSummary.Builder answeredChildrenUids(ImmutableList<Long> answeredChildrenUids) {
      this.answeredChildrenUids = answeredChildrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder from(EmailAddress from) {
      this.from = from;
      return this;
    }
    @Override
    public EmailSummary.Builder receivedDate(Long receivedDate) {
      this.receivedDate = receivedDate;
      return this;
    }
    @Override
    public EmailSummary.Builder messagePreview(MessagePreview messagePreview) {
      this.messagePreview = messagePreview;
      return this;
    }
    @Override
    public EmailSummary.Builder flaggedChildrenUids(ImmutableList<Long> flaggedChildrenUids) {
      this.flaggedChildrenUids = flaggedChildrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder draftChildrenUids(ImmutableList<Long> draftChildrenUids) {
      this.draftChildrenUids = draftChildrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder binarySize(Long binarySize) {
      this.binarySize = binarySize;
      return this;
    }
    @Override
    public EmailSummary.Builder childrenUids(ImmutableList<Long> childrenUids) {
      this.childrenUids = childrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder inReplyTo(String inReplyTo) {
      this.inReplyTo = inReplyTo;
      return this;
    }
    @Override
    public EmailSummary.Builder index(Long index) {
      this.index = index;
      return this;
    }
    @Override
    public EmailSummary.Builder messageId(String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public EmailSummary.Builder thread(ImmutableList<EmailSummary> thread) {
      this.thread = thread;
      return this;
    }
    @Override
    public EmailSummary.Builder richText(Boolean richText) {
      this.richText = richText;
      return this;
    }
    @Override
    public EmailSummary.Builder priority(Long priority) {
      this.priority = priority;
      return this;
    }
    @Override
    public EmailSummary.Builder forwardedChildrenUids(ImmutableList<Long> forwardedChildrenUids) {
      this.forwardedChildrenUids = forwardedChildrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder size(Long size) {
      this.size = size;
      return this;
    }
    @Override
    public EmailSummary.Builder recipients(EmailRecipients recipients) {
      this.recipients = recipients;
      return this;
    }
    @Override
    public EmailSummary.Builder attachmentCount(Long attachmentCount) {
      this.attachmentCount = attachmentCount;
      return this;
    }
    @Override
    public EmailSummary.Builder notJunkChildrenUids(ImmutableList<Long> notJunkChildrenUids) {
      this.notJunkChildrenUids = notJunkChildrenUids;
      return this;
    }
    @Override
    public EmailSummary.Builder bimiLocations(ImmutableList<String> bimiLocations) {
      this.bimiLocations = bimiLocations;
      return this;
    }
    @Override
    public EmailSummary.Builder tagIds(ImmutableList<String> tagIds) {
      this.tagIds = tagIds;
      return this;
    }
    /**
     * Creates a new AutoValue_EmailSummary from the current builder fields, in the same order as
     * the constructor parameters. Each call returns a separate instance. Setter calls made
     * afterwards reassign only builder fields, so summaries already built keep their values, and
     * the builder can be reused to make more variants.
     */
    @Override
    public EmailSummary build() {
      return new AutoValue_EmailSummary(
          this.attachments,
          this.references,
          this.junkChildrenUids,
          this.subject,
          this.flags,
          this.seenChildrenUids,
          this.folderPath,
          this.uid,
          this.sentDate,
          this.answeredChildrenUids,
          this.from,
          this.receivedDate,
          this.messagePreview,
          this.flaggedChildrenUids,
          this.draftChildrenUids,
          this.binarySize,
          this.childrenUids,
          this.inReplyTo,
          this.index,
          this.messageId,
          this.thread,
          this.richText,
          this.priority,
          this.forwardedChildrenUids,
          this.size,
          this.recipients,
          this.attachmentCount,
          this.notJunkChildrenUids,
          this.bimiLocations,
          this.tagIds);
    }
  }

}
