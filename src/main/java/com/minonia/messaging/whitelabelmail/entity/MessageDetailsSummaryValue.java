/*
 * Stores an immutable summary of one mail message: ids, header addresses, dates, priority,
 * recipient lists, flags, preview, category, pin state, BIMI locations, tags and a phishing
 * marker. It is built only through the nested builder, whose build requires id, folderId and
 * pinned and then passes all eighteen values to the private constructor. Getters hand back the
 * stored references, and equals, hashCode and toString cover every value, comparing against any
 * MessageInfo through its getters.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

final class MessageDetailsSummaryValue extends MessageInfo {

  /**
   * A primitive, so it always has a value once built; the builder's null check on its boxed copy
   * is what makes it required.
   */
  private final long id;

  /** ID of folder that message belongs to. */
  private final long folderId;

  /** The subject of the message. */
  private final String subject;

  /**
   * Sender address; not required by the builder, so it may be null, in which case equals matches
   * only a null sender and hashCode adds 0.
   */
  private final Address from;

  /** The email address that replies should be sent to. */
  private final Address replyTo;

  /** The time the message was sent. */
  private final Long sentDate;

  /** The time the message was received. */
  private final Long receivedDate;

  /** The priority of the message. */
  private final Priority priority;

  /** The addresses that the message was sent to. */
  private final ImmutableList<Address> to;

  /** The addresses that the message was CCed to. */
  private final ImmutableList<Address> cc;

  /** The addresses that the message was BCC'd to. */
  private final ImmutableList<Address> bcc;

  /** The summary of the flags the message has. */
  private final MessageFlags flags;

  /** A preview of the message content. */
  private final String preview;

  /** The category of this email, if any. */
  private final String category;

  /**
   * Pin state as a primitive; the builder keeps a Boolean so that a never-set pin can be told
   * apart from false.
   */
  private final boolean pinned;

  /** The BIMI locations of this message. */
  private final ImmutableList<String> bimiLocations;

  /** The tags of the message. */
  private final ImmutableList<String> tags;

  /** Indicates if message is phishing. */
  private final Boolean phishing;

  /**
   * Private so that every instance passes the builder's required-value checks; it stores each
   * reference as given.
   */
  private MessageDetailsSummaryValue(
      long id,
      long folderId,
      String subject,
      Address from,
      Address replyTo,
      Long sentDate,
      Long receivedDate,
      Priority priority,
      ImmutableList<Address> to,
      ImmutableList<Address> cc,
      ImmutableList<Address> bcc,
      MessageFlags flags,
      String preview,
      String category,
      boolean pinned,
      ImmutableList<String> bimiLocations,
      ImmutableList<String> tags,
      Boolean phishing) {

    this.id = id;
    this.folderId = folderId;
    this.subject = subject;
    this.from = from;
    this.replyTo = replyTo;
    this.sentDate = sentDate;
    this.receivedDate = receivedDate;
    this.priority = priority;
    this.to = to;
    this.cc = cc;
    this.bcc = bcc;
    this.flags = flags;
    this.preview = preview;
    this.category = category;
    this.pinned = pinned;
    this.bimiLocations = bimiLocations;
    this.tags = tags;
    this.phishing = phishing;
  }

  @Override
  public ImmutableList<Address> getBcc() {
    return this.bcc;
  }

  @Override
  public ImmutableList<String> getBimiLocations() {
    return this.bimiLocations;
  }

  @Override
  public String getCategory() {
    return this.category;
  }

  @Override
  public ImmutableList<Address> getCc() {
    return this.cc;
  }

  @Override
  public MessageFlags getFlags() {
    return this.flags;
  }

  @Override
  public long getFolderId() {
    return this.folderId;
  }

  @Override
  public Address getFrom() {
    return this.from;
  }

  @Override
  public long getId() {
    return this.id;
  }

  @Override
  public Boolean getPhishing() {
    return this.phishing;
  }

  /**
   * Returns a primitive, so equals compares it with == rather than equals.
   */
  @Override
  public boolean getPinned() {
    return this.pinned;
  }

  @Override
  public String getPreview() {
    return this.preview;
  }

  @Override
  public Priority getPriority() {
    return this.priority;
  }

  @Override
  public Long getReceivedDate() {
    return this.receivedDate;
  }

  @Override
  public Address getReplyTo() {
    return this.replyTo;
  }

  @Override
  public Long getSentDate() {
    return this.sentDate;
  }

  @Override
  public String getSubject() {
    return this.subject;
  }

  @Override
  public ImmutableList<String> getTags() {
    return this.tags;
  }

  @Override
  public ImmutableList<Address> getTo() {
    return this.to;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MessageInfo, reading the other side only through its getters, so another
    // implementation holding the same values compares equal.
    if (o instanceof MessageInfo) {
      MessageInfo that = (MessageInfo) o;
      // Compares the primitive ids and pinned by value and every other part with null-safe equals;
      // the recipient, BIMI and tag lists must match element by element in the same order, so the
      // same recipients listed differently make two summaries unequal.
      return this.id == that.getId()
          && this.folderId == that.getFolderId()
          && (this.subject == null
              ? that.getSubject() == null
              : this.subject.equals(that.getSubject()))
          && (this.from == null ? that.getFrom() == null : this.from.equals(that.getFrom()))
          && (this.replyTo == null
              ? that.getReplyTo() == null
              : this.replyTo.equals(that.getReplyTo()))
          && (this.sentDate == null
              ? that.getSentDate() == null
              : this.sentDate.equals(that.getSentDate()))
          && (this.receivedDate == null
              ? that.getReceivedDate() == null
              : this.receivedDate.equals(that.getReceivedDate()))
          && (this.priority == null
              ? that.getPriority() == null
              : this.priority.equals(that.getPriority()))
          && (this.to == null ? that.getTo() == null : this.to.equals(that.getTo()))
          && (this.cc == null ? that.getCc() == null : this.cc.equals(that.getCc()))
          && (this.bcc == null ? that.getBcc() == null : this.bcc.equals(that.getBcc()))
          && (this.flags == null ? that.getFlags() == null : this.flags.equals(that.getFlags()))
          && (this.preview == null
              ? that.getPreview() == null
              : this.preview.equals(that.getPreview()))
          && (this.category == null
              ? that.getCategory() == null
              : this.category.equals(that.getCategory()))
          && (this.pinned == that.getPinned())
          && (this.bimiLocations == null
              ? that.getBimiLocations() == null
              : this.bimiLocations.equals(that.getBimiLocations()))
          && (this.tags == null ? that.getTags() == null : this.tags.equals(that.getTags()))
          && (this.phishing == null
              ? that.getPhishing() == null
              : this.phishing.equals(that.getPhishing()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, before each field, multiplies by 1000003 with int overflow wrapping; a null
    // field adds 0, and reordering the steps changes the result.
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into the int hash; the compound XOR keeps only the low 32 bits of id ^
    // (id >>> 32), so id 5 adds 5.
    h ^= (this.id >>> 32) ^ this.id;
    h *= 1000003;
    h ^= (this.folderId >>> 32) ^ this.folderId;
    h *= 1000003;
    h ^= (this.subject == null) ? 0 : this.subject.hashCode();
    h *= 1000003;
    h ^= (this.from == null) ? 0 : this.from.hashCode();
    h *= 1000003;
    h ^= (this.replyTo == null) ? 0 : this.replyTo.hashCode();
    h *= 1000003;
    h ^= (this.sentDate == null) ? 0 : this.sentDate.hashCode();
    h *= 1000003;
    h ^= (this.receivedDate == null) ? 0 : this.receivedDate.hashCode();
    h *= 1000003;
    h ^= (this.priority == null) ? 0 : this.priority.hashCode();
    h *= 1000003;
    h ^= (this.to == null) ? 0 : this.to.hashCode();
    h *= 1000003;
    h ^= (this.cc == null) ? 0 : this.cc.hashCode();
    h *= 1000003;
    h ^= (this.bcc == null) ? 0 : this.bcc.hashCode();
    h *= 1000003;
    h ^= (this.flags == null) ? 0 : this.flags.hashCode();
    h *= 1000003;
    h ^= (this.preview == null) ? 0 : this.preview.hashCode();
    h *= 1000003;
    h ^= (this.category == null) ? 0 : this.category.hashCode();
    h *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode gives, so the
    // primitive field hashes like a boxed one.
    h ^= this.pinned ? 1231 : 1237;
    h *= 1000003;
    h ^= (this.bimiLocations == null) ? 0 : this.bimiLocations.hashCode();
    h *= 1000003;
    h ^= (this.tags == null) ? 0 : this.tags.hashCode();
    h *= 1000003;
    h ^= (this.phishing == null) ? 0 : this.phishing.hashCode();
    return h;
  }

  /**
   * Prints every value, including the bcc list and preview text, under the label
   * MessageDetailsSummary.
   */
  @Override
  public String toString() {
    return "MessageDetailsSummary{"
        + "id="
        + id
        + ", folderId="
        + folderId
        + ", subject="
        + subject
        + ", from="
        + from
        + ", replyTo="
        + replyTo
        + ", sentDate="
        + sentDate
        + ", receivedDate="
        + receivedDate
        + ", priority="
        + priority
        + ", to="
        + to
        + ", cc="
        + cc
        + ", bcc="
        + bcc
        + ", flags="
        + flags
        + ", preview="
        + preview
        + ", category="
        + category
        + ", pinned="
        + pinned
        + ", bimiLocations="
        + bimiLocations
        + ", tags="
        + tags
        + ", phishing="
        + phishing
        + "}";
  }

  /**
   * Keeps each value in a nullable field until build; id, folderId and pinned are boxed so an
   * unset value reads as null, while the other setters accept null freely.
   */
  static final class MessageDetailsSummaryValueBuilder implements MessageInfoBuilder {
    private Long id;
    private Long folderId;
    private String subject;
    private Address from;
    private Address replyTo;
    private Long sentDate;
    private Long receivedDate;
    private Priority priority;
    private ImmutableList<Address> to;
    private ImmutableList<Address> cc;
    private ImmutableList<Address> bcc;
    private MessageFlags flags;
    private String preview;
    private String category;
    private Boolean pinned;
    private ImmutableList<String> bimiLocations;
    private ImmutableList<String> tags;
    private Boolean phishing;

    @Override
    public MessageInfoBuilder id(long id) {
      this.id = id;
      return this;
    }

    /**
     * Like id, folderId is boxed on entry and must be called before build, or build throws.
     */
    @Override
    public MessageInfoBuilder folderId(long folderId) {
      this.folderId = folderId;
      return this;
    }

    @Override
    public MessageInfoBuilder subject(String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public MessageInfoBuilder from(Address from) {
      this.from = from;
      return this;
    }

    @Override
    public MessageInfoBuilder replyTo(Address replyTo) {
      this.replyTo = replyTo;
      return this;
    }

    /**
     * Dates are boxed Longs, so a never-set date stays null in the built summary and equals
     * matches it only with another null.
     */
    @Override
    public MessageInfoBuilder sentDate(Long sentDate) {
      this.sentDate = sentDate;
      return this;
    }

    @Override
    public MessageInfoBuilder receivedDate(Long receivedDate) {
      this.receivedDate = receivedDate;
      return this;
    }

    /**
     * Priority may be null; equals handles a null priority and hashCode adds 0 for it.
     */
    @Override
    public MessageInfoBuilder priority(Priority priority) {
      this.priority = priority;
      return this;
    }

    /**
     * Stores the list reference as given; build passes it on unchanged, so an unset list stays
     * null rather than empty.
     */
    @Override
    public MessageInfoBuilder to(ImmutableList<Address> to) {
      this.to = to;
      return this;
    }

    @Override
    public MessageInfoBuilder cc(ImmutableList<Address> cc) {
      this.cc = cc;
      return this;
    }

    @Override
    public MessageInfoBuilder bcc(ImmutableList<Address> bcc) {
      this.bcc = bcc;
      return this;
    }

    @Override
    public MessageInfoBuilder flags(MessageFlags flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public MessageInfoBuilder preview(String preview) {
      this.preview = preview;
      return this;
    }

    @Override
    public MessageInfoBuilder category(String category) {
      this.category = category;
      return this;
    }

    /**
     * Boxes the flag, so pinned(false) counts as set and satisfies build.
     */
    @Override
    public MessageInfoBuilder pinned(boolean pinned) {
      this.pinned = pinned;
      return this;
    }

    /**
     * Tags and BIMI locations are stored as ordered lists, so equality depends on their order as
     * well as their contents.
     */
    @Override
    public MessageInfoBuilder bimiLocations(ImmutableList<String> bimiLocations) {
      this.bimiLocations = bimiLocations;
      return this;
    }

    @Override
    public MessageInfoBuilder tags(ImmutableList<String> tags) {
      this.tags = tags;
      return this;
    }

    /**
     * Phishing stays a nullable Boolean, so unset, true and false are three distinct states in
     * equals.
     */
    @Override
    public MessageInfoBuilder phishing(Boolean phishing) {
      this.phishing = phishing;
      return this;
    }

    @Override
    public MessageInfo build() {
      // Gathers every missing required name before throwing; a builder given only id throws with
      // Missing required properties: folderId pinned.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.folderId == null) {
        missing += " folderId";
      }
      if (this.pinned == null) {
        missing += " pinned";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes id, folderId and pinned; the checks above guarantee none is null, so this call
      // cannot throw NullPointerException.
      return new MessageDetailsSummaryValue(
          this.id,
          this.folderId,
          this.subject,
          this.from,
          this.replyTo,
          this.sentDate,
          this.receivedDate,
          this.priority,
          this.to,
          this.cc,
          this.bcc,
          this.flags,
          this.preview,
          this.category,
          this.pinned,
          this.bimiLocations,
          this.tags,
          this.phishing);
    }
  }
}
