/*
 * Holds an outgoing message as immutable values, created through a builder that receives each
 * value by a separate setter call: identifiers, dates, subject, sender, the to, cc and bcc lists,
 * flags, send state, tags and counts. The builder keeps every value boxed or as a reference. Its
 * build() checks that the five properties the constructor takes as primitives were set, then
 * passes everything to the constructor, which only assigns. equals, hashCode and toString cover
 * every property in declaration order, so a difference in any single one, including the order of a
 * list, makes two messages unequal.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

/**
 * The value class of OutgoingMessage (AutoValue's output for it), with its builder.
 */
final class AutoValue_OutgoingMessage extends OutgoingMessage {
  private final long id;
  /**
   * Boxed, unlike id and folderId, so it may be null; build() does not require it, and the same
   * holds for replyTo, receivedDate and threadCount.
   */
  private final Long sentDate;
  private final long folderId;
  private final long scheduledDate;
  private final String subject;
  private final Address from;
  private final Integer replyTo;
  private final Long receivedDate;
  private final Priority priority;
  /**
   * Stored as given and may be null when the builder's to() was never called, because build()
   * checks none of the lists.
   */
  private final ImmutableList<Address> to;
  private final ImmutableList<Address> cc;
  private final ImmutableList<Address> bcc;
  private final boolean pinned;
  private final MessageFlags flags;
  private final String preview;
  private final SendState sendState;
  private final String category;
  private final ImmutableList<String> bimiLocations;
  private final ImmutableList<String> tags;
  private final long attachmentCount;
  private final Integer threadCount;

  /**
   * Assigns without any check; only the builder's build() rejects missing required values, so a
   * direct call can leave lists, subject or sender null.
   */
  AutoValue_OutgoingMessage(long id, Long sentDate, long folderId, long scheduledDate, String subject, Address from, Integer replyTo, Long receivedDate, Priority priority, ImmutableList<Address> to, ImmutableList<Address> cc, ImmutableList<Address> bcc, boolean pinned, MessageFlags flags, String preview, SendState sendState, String category, ImmutableList<String> bimiLocations, ImmutableList<String> tags, long attachmentCount, Integer threadCount) {
    this.id = id;
    this.sentDate = sentDate;
    this.folderId = folderId;
    this.scheduledDate = scheduledDate;
    this.subject = subject;
    this.from = from;
    this.replyTo = replyTo;
    this.receivedDate = receivedDate;
    this.priority = priority;
    this.to = to;
    this.cc = cc;
    this.bcc = bcc;
    this.pinned = pinned;
    this.flags = flags;
    this.preview = preview;
    this.sendState = sendState;
    this.category = category;
    this.bimiLocations = bimiLocations;
    this.tags = tags;
    this.attachmentCount = attachmentCount;
    this.threadCount = threadCount;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public Long getSentDate() {
    return sentDate;
  }

  @Override
  public long getFolderId() {
    return folderId;
  }

  @Override
  public long getScheduledDate() {
    return scheduledDate;
  }

  @Override
  public String getSubject() {
    return subject;
  }

  @Override
  public Address getFrom() {
    return from;
  }

  @Override
  public Integer getReplyTo() {
    return replyTo;
  }

  @Override
  public Long getReceivedDate() {
    return receivedDate;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  /**
   * Returns the stored list itself; since it is an ImmutableList its mutators throw, so callers
   * cannot alter the message through it.
   */
  @Override
  public ImmutableList<Address> getTo() {
    return to;
  }

  @Override
  public ImmutableList<Address> getCc() {
    return cc;
  }

  @Override
  public ImmutableList<Address> getBcc() {
    return bcc;
  }

  @Override
  public boolean getPinned() {
    return pinned;
  }

  @Override
  public MessageFlags getFlags() {
    return flags;
  }

  @Override
  public String getPreview() {
    return preview;
  }

  @Override
  public SendState getSendState() {
    return sendState;
  }

  @Override
  public String getCategory() {
    return category;
  }

  @Override
  public ImmutableList<String> getBimiLocations() {
    return bimiLocations;
  }

  @Override
  public ImmutableList<String> getTags() {
    return tags;
  }

  @Override
  public long getAttachmentCount() {
    return attachmentCount;
  }

  @Override
  public Integer getThreadCount() {
    return threadCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any OutgoingMessage is accepted and read through its getters, so an instance of another
    // subclass with the same values is equal.
    if (!(o instanceof OutgoingMessage)) {
      return false;
    }
    OutgoingMessage that = (OutgoingMessage) o;
    // Objects.equals boxes id, folderId, scheduledDate and pinned and then compares by value
    // through Long.equals or Boolean.equals. Two messages with id 5000 are therefore equal even
    // though each side boxes a separate Long; attachmentCount is compared with == directly.
    return java.util.Objects.equals(id, that.getId())
        && java.util.Objects.equals(sentDate, that.getSentDate())
        && java.util.Objects.equals(folderId, that.getFolderId())
        && java.util.Objects.equals(scheduledDate, that.getScheduledDate())
        && java.util.Objects.equals(subject, that.getSubject())
        && java.util.Objects.equals(from, that.getFrom())
        && java.util.Objects.equals(replyTo, that.getReplyTo())
        && java.util.Objects.equals(receivedDate, that.getReceivedDate())
        && java.util.Objects.equals(priority, that.getPriority())
        && java.util.Objects.equals(to, that.getTo())
        && java.util.Objects.equals(cc, that.getCc())
        && java.util.Objects.equals(bcc, that.getBcc())
        && java.util.Objects.equals(pinned, that.getPinned())
        && java.util.Objects.equals(flags, that.getFlags())
        && java.util.Objects.equals(preview, that.getPreview())
        && java.util.Objects.equals(sendState, that.getSendState())
        && java.util.Objects.equals(category, that.getCategory())
        && java.util.Objects.equals(bimiLocations, that.getBimiLocations())
        && java.util.Objects.equals(tags, that.getTags())
        && attachmentCount == that.getAttachmentCount()
        && java.util.Objects.equals(threadCount, that.getThreadCount());
  }

  @Override
  public int hashCode() {
    // Each property in the order of equals folds in as h * 1000003 ^ hash, with int overflow
    // wrapping silently. Objects.hashCode of a boxed long matches Long.hashCode, pinned adds 1231
    // for true or 1237 for false, and null properties add 0. Because every property that equals
    // compares is folded in, equal messages always hash alike.
    int h = 1;
    h = h * 1000003 ^ java.util.Objects.hashCode(id);
    h = h * 1000003 ^ java.util.Objects.hashCode(sentDate);
    h = h * 1000003 ^ java.util.Objects.hashCode(folderId);
    h = h * 1000003 ^ java.util.Objects.hashCode(scheduledDate);
    h = h * 1000003 ^ java.util.Objects.hashCode(subject);
    h = h * 1000003 ^ java.util.Objects.hashCode(from);
    h = h * 1000003 ^ java.util.Objects.hashCode(replyTo);
    h = h * 1000003 ^ java.util.Objects.hashCode(receivedDate);
    h = h * 1000003 ^ java.util.Objects.hashCode(priority);
    h = h * 1000003 ^ java.util.Objects.hashCode(to);
    h = h * 1000003 ^ java.util.Objects.hashCode(cc);
    h = h * 1000003 ^ java.util.Objects.hashCode(bcc);
    h = h * 1000003 ^ java.util.Objects.hashCode(pinned);
    h = h * 1000003 ^ java.util.Objects.hashCode(flags);
    h = h * 1000003 ^ java.util.Objects.hashCode(preview);
    h = h * 1000003 ^ java.util.Objects.hashCode(sendState);
    h = h * 1000003 ^ java.util.Objects.hashCode(category);
    h = h * 1000003 ^ java.util.Objects.hashCode(bimiLocations);
    h = h * 1000003 ^ java.util.Objects.hashCode(tags);
    h = h * 1000003 ^ Long.hashCode(attachmentCount);
    h = h * 1000003 ^ java.util.Objects.hashCode(threadCount);
    return h;
  }

  @Override
  public String toString() {
    // Prints every property, including the address lists and preview; null ones appear as "null".
    return "OutgoingMessage{"
        + "id=" + id
        + ", " + "sentDate=" + sentDate
        + ", " + "folderId=" + folderId
        + ", " + "scheduledDate=" + scheduledDate
        + ", " + "subject=" + subject
        + ", " + "from=" + from
        + ", " + "replyTo=" + replyTo
        + ", " + "receivedDate=" + receivedDate
        + ", " + "priority=" + priority
        + ", " + "to=" + to
        + ", " + "cc=" + cc
        + ", " + "bcc=" + bcc
        + ", " + "pinned=" + pinned
        + ", " + "flags=" + flags
        + ", " + "preview=" + preview
        + ", " + "sendState=" + sendState
        + ", " + "category=" + category
        + ", " + "bimiLocations=" + bimiLocations
        + ", " + "tags=" + tags
        + ", " + "attachmentCount=" + attachmentCount
        + ", " + "threadCount=" + threadCount
        + "}";
  }

  static final class OutgoingMessageImplBuilder implements OutgoingMessage.OutgoingMessageBuilder {
    /**
     * Every field is boxed or a reference so that null marks a property not yet set. The long and
     * boolean setters box their argument, so id(0) stores Long 0, which counts as set.
     */
    private Long id;
    private Long sentDate;
    private Long folderId;
    private Long scheduledDate;
    private String subject;
    private Address from;
    private Integer replyTo;
    private Long receivedDate;
    private Priority priority;
    private ImmutableList<Address> to;
    private ImmutableList<Address> cc;
    private ImmutableList<Address> bcc;
    /**
     * Boolean rather than boolean, so a pinned() that was never called is caught by build()
     * instead of silently becoming false.
     */
    private Boolean pinned;
    private MessageFlags flags;
    private String preview;
    private SendState sendState;
    private String category;
    private ImmutableList<String> bimiLocations;
    private ImmutableList<String> tags;
    private Long attachmentCount;
    private Integer threadCount;

    OutgoingMessageImplBuilder() {
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder sentDate(Long sentDate) {
      this.sentDate = sentDate;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder folderId(long folderId) {
      this.folderId = folderId;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder scheduledDate(long scheduledDate) {
      this.scheduledDate = scheduledDate;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder subject(String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder from(Address from) {
      this.from = from;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder replyTo(Integer replyTo) {
      this.replyTo = replyTo;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder receivedDate(Long receivedDate) {
      this.receivedDate = receivedDate;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder priority(Priority priority) {
      this.priority = priority;
      return this;
    }

    /**
     * Keeps the given list reference; a second call replaces the list rather than adding to it.
     */
    @Override
    public OutgoingMessage.OutgoingMessageBuilder to(ImmutableList<Address> to) {
      this.to = to;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder cc(ImmutableList<Address> cc) {
      this.cc = cc;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder bcc(ImmutableList<Address> bcc) {
      this.bcc = bcc;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder pinned(boolean pinned) {
      this.pinned = pinned;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder flags(MessageFlags flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder preview(String preview) {
      this.preview = preview;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder sendState(SendState sendState) {
      this.sendState = sendState;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder category(String category) {
      this.category = category;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder bimiLocations(ImmutableList<String> bimiLocations) {
      this.bimiLocations = bimiLocations;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder tags(ImmutableList<String> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder attachmentCount(long attachmentCount) {
      this.attachmentCount = attachmentCount;
      return this;
    }

    @Override
    public OutgoingMessage.OutgoingMessageBuilder threadCount(Integer threadCount) {
      this.threadCount = threadCount;
      return this;
    }

    @Override
    public OutgoingMessage build() {
      // Names of all unset required properties are gathered before anything is thrown, so one
      // exception reports them all. With only id and pinned set, the message is "Missing required
      // properties: folderId scheduledDate attachmentCount".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.folderId == null) {
        missing += " folderId";
      }
      if (this.scheduledDate == null) {
        missing += " scheduledDate";
      }
      if (this.pinned == null) {
        missing += " pinned";
      }
      if (this.attachmentCount == null) {
        missing += " attachmentCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here is why the checks come first: a null id, folderId, scheduledDate, pinned or
      // attachmentCount would otherwise throw NullPointerException during this call. Each build()
      // creates a new instance from the builder's current values, so the builder can be reused.
      return new AutoValue_OutgoingMessage(this.id, this.sentDate, this.folderId, this.scheduledDate, this.subject, this.from, this.replyTo, this.receivedDate, this.priority, this.to, this.cc, this.bcc, this.pinned, this.flags, this.preview, this.sendState, this.category, this.bimiLocations, this.tags, this.attachmentCount, this.threadCount);
    }
  }
}
