/*
 * Holds one mail message as nineteen properties, none of which this class checks for null, exposed
 * through getters that override MailMessage and carry Gson @SerializedName keys. Every field is
 * final and set once by the package-private constructor. Equality and hashing use all nineteen
 * properties, and equality compares against any MailMessage through its getters. toBuilder copies
 * the current values into a mutable Builder whose chained setters may be called in any order.
 * Builder.build then passes the values positionally to AutoValue_MailMessage's constructor to
 * produce a new message.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

/**
 * Being abstract, this class gets instances only through a concrete subclass, and the Builder
 * below always builds an AutoValue_MailMessage.
 */
abstract class $AutoValue_MailMessage extends MailMessage {

  /**
   * The list itself cannot be changed through ImmutableList, but its elements are stored exactly
   * as passed in.
   */
  private final ImmutableList<DradavelResourceDescriptor> attachments;
  private final String references;
  private final String subject;
  private final String inReplyTo;
  private final EmailFlags flags;
  private final String messageId;
  private final EmailBody body;
  private final String folderPath;
  /**
   * Boxed Long, so null is a distinct state from 0, and callers that unbox it must test for null
   * first or get a NullPointerException.
   */
  private final Long uid;
  private final Long sentDate;
  private final DraftProperties draftProperties;
  /**
   * Three states: null, true or false. Unboxing a null value throws, so read it as Boolean or
   * compare with Boolean.TRUE.
   */
  private final Boolean promptReturnReceipt;
  private final Long size;
  private final EmailRecipients recipients;
  private final EmailAddress replyTo;
  private final EmailAddress from;
  private final Long receivedDate;
  private final ImmutableList<String> bimiLocations;
  private final ImmutableList<String> tagIds;

  /**
   * Stores each argument as given, with no null checks, copying or validation, so any property may
   * be null after construction.
   */
  $AutoValue_MailMessage(
      ImmutableList<DradavelResourceDescriptor> attachments,
      String references,
      String subject,
      String inReplyTo,
      EmailFlags flags,
      String messageId,
      EmailBody body,
      String folderPath,
      Long uid,
      Long sentDate,
      DraftProperties draftProperties,
      Boolean promptReturnReceipt,
      Long size,
      EmailRecipients recipients,
      EmailAddress replyTo,
      EmailAddress from,
      Long receivedDate,
      ImmutableList<String> bimiLocations,
      ImmutableList<String> tagIds) {
    this.attachments = attachments;
    this.references = references;
    this.subject = subject;
    this.inReplyTo = inReplyTo;
    this.flags = flags;
    this.messageId = messageId;
    this.body = body;
    this.folderPath = folderPath;
    this.uid = uid;
    this.sentDate = sentDate;
    this.draftProperties = draftProperties;
    this.promptReturnReceipt = promptReturnReceipt;
    this.size = size;
    this.recipients = recipients;
    this.replyTo = replyTo;
    this.from = from;
    this.receivedDate = receivedDate;
    this.bimiLocations = bimiLocations;
    this.tagIds = tagIds;
  }

  /**
   * The JSON key is spelled out separately from the method name, so a rename must keep the two in
   * step if the serialized form is to stay the same; the same holds for every getter below.
   */
  @SerializedName("attachments")
  @Override
  public ImmutableList<DradavelResourceDescriptor> getAttachments() {
    return attachments;
  }

  @SerializedName("references")
  @Override
  public String getReferences() {
    return references;
  }

  @SerializedName("subject")
  @Override
  public String getSubject() {
    return subject;
  }

  @SerializedName("inReplyTo")
  @Override
  public String getInReplyTo() {
    return inReplyTo;
  }

  @SerializedName("flags")
  @Override
  public EmailFlags getFlags() {
    return flags;
  }

  @SerializedName("messageId")
  @Override
  public String getMessageId() {
    return messageId;
  }

  @SerializedName("body")
  @Override
  public EmailBody getBody() {
    return body;
  }

  @SerializedName("folderPath")
  @Override
  public String getFolderPath() {
    return folderPath;
  }

  @SerializedName("uid")
  @Override
  public Long getUid() {
    return uid;
  }

  @SerializedName("sentDate")
  @Override
  public Long getSentDate() {
    return sentDate;
  }

  @SerializedName("draftProperties")
  @Override
  public DraftProperties getDraftProperties() {
    return draftProperties;
  }

  @SerializedName("promptReturnReceipt")
  @Override
  public Boolean getPromptReturnReceipt() {
    return promptReturnReceipt;
  }

  @SerializedName("size")
  @Override
  public Long getSize() {
    return size;
  }

  @SerializedName("recipients")
  @Override
  public EmailRecipients getRecipients() {
    return recipients;
  }

  @SerializedName("replyTo")
  @Override
  public EmailAddress getReplyTo() {
    return replyTo;
  }

  @SerializedName("from")
  @Override
  public EmailAddress getFrom() {
    return from;
  }

  @SerializedName("receivedDate")
  @Override
  public Long getReceivedDate() {
    return receivedDate;
  }

  @SerializedName("bimiLocations")
  @Override
  public ImmutableList<String> getBimiLocations() {
    return bimiLocations;
  }

  @SerializedName("tagIds")
  @Override
  public ImmutableList<String> getTagIds() {
    return tagIds;
  }

  /**
   * Lists all nineteen properties in declaration order, with null printed as "null". The labels
   * are literal text, so renaming a field does not update them.
   */
  @Override
  public String toString() {
    return "MailMessage{"
        + "attachments=" + attachments + ", "
        + "references=" + references + ", "
        + "subject=" + subject + ", "
        + "inReplyTo=" + inReplyTo + ", "
        + "flags=" + flags + ", "
        + "messageId=" + messageId + ", "
        + "body=" + body + ", "
        + "folderPath=" + folderPath + ", "
        + "uid=" + uid + ", "
        + "sentDate=" + sentDate + ", "
        + "draftProperties=" + draftProperties + ", "
        + "promptReturnReceipt=" + promptReturnReceipt + ", "
        + "size=" + size + ", "
        + "recipients=" + recipients + ", "
        + "replyTo=" + replyTo + ", "
        + "from=" + from + ", "
        + "receivedDate=" + receivedDate + ", "
        + "bimiLocations=" + bimiLocations + ", "
        + "tagIds=" + tagIds
        + "}";
  }

  /**
   * Matches hashCode: two messages that are equal here always produce the same hash, because both
   * methods use the same nineteen properties.
   */
  @Override
  public boolean equals(Object o) {
    // Identity check first, so comparing an object with itself skips all nineteen property
    // comparisons.
    if (o == this) {
      return true;
    }
    // Accepts any MailMessage rather than only this class and reads the other side through
    // getters, so an instance of another MailMessage subclass with the same values compares equal.
    // A null argument fails instanceof and falls through to false.
    if (o instanceof MailMessage) {
      MailMessage that = (MailMessage) o;
      // For each property, null matches only null; otherwise the property's own equals decides.
      // The && chain stops at the first property that differs.
      return ((this.attachments == null) ? (that.getAttachments() == null) : this.attachments.equals(that.getAttachments()))
           && ((this.references == null) ? (that.getReferences() == null) : this.references.equals(that.getReferences()))
           && ((this.subject == null) ? (that.getSubject() == null) : this.subject.equals(that.getSubject()))
           && ((this.inReplyTo == null) ? (that.getInReplyTo() == null) : this.inReplyTo.equals(that.getInReplyTo()))
           && ((this.flags == null) ? (that.getFlags() == null) : this.flags.equals(that.getFlags()))
           && ((this.messageId == null) ? (that.getMessageId() == null) : this.messageId.equals(that.getMessageId()))
           && ((this.body == null) ? (that.getBody() == null) : this.body.equals(that.getBody()))
           && ((this.folderPath == null) ? (that.getFolderPath() == null) : this.folderPath.equals(that.getFolderPath()))
           && ((this.uid == null) ? (that.getUid() == null) : this.uid.equals(that.getUid()))
           && ((this.sentDate == null) ? (that.getSentDate() == null) : this.sentDate.equals(that.getSentDate()))
           && ((this.draftProperties == null) ? (that.getDraftProperties() == null) : this.draftProperties.equals(that.getDraftProperties()))
           && ((this.promptReturnReceipt == null) ? (that.getPromptReturnReceipt() == null) : this.promptReturnReceipt.equals(that.getPromptReturnReceipt()))
           && ((this.size == null) ? (that.getSize() == null) : this.size.equals(that.getSize()))
           && ((this.recipients == null) ? (that.getRecipients() == null) : this.recipients.equals(that.getRecipients()))
           && ((this.replyTo == null) ? (that.getReplyTo() == null) : this.replyTo.equals(that.getReplyTo()))
           && ((this.from == null) ? (that.getFrom() == null) : this.from.equals(that.getFrom()))
           && ((this.receivedDate == null) ? (that.getReceivedDate() == null) : this.receivedDate.equals(that.getReceivedDate()))
           && ((this.bimiLocations == null) ? (that.getBimiLocations() == null) : this.bimiLocations.equals(that.getBimiLocations()))
           && ((this.tagIds == null) ? (that.getTagIds() == null) : this.tagIds.equals(that.getTagIds()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the properties in a fixed order: multiply by 1000003, then XOR in the property's hash,
    // with 0 for null. Because of that order, swapping two values between properties usually
    // changes the result.
    int h$ = 1;
    // int overflow wraps silently. With the first two properties null, the value is 1000003 after
    // the first step, and the second multiply gives 1000006000009, which wraps to -721379959.
    h$ *= 1000003;
    h$ ^= (attachments == null) ? 0 : this.attachments.hashCode();
    h$ *= 1000003;
    h$ ^= (references == null) ? 0 : this.references.hashCode();
    h$ *= 1000003;
    h$ ^= (subject == null) ? 0 : this.subject.hashCode();
    h$ *= 1000003;
    h$ ^= (inReplyTo == null) ? 0 : this.inReplyTo.hashCode();
    h$ *= 1000003;
    h$ ^= (flags == null) ? 0 : this.flags.hashCode();
    h$ *= 1000003;
    h$ ^= (messageId == null) ? 0 : this.messageId.hashCode();
    h$ *= 1000003;
    h$ ^= (body == null) ? 0 : this.body.hashCode();
    h$ *= 1000003;
    h$ ^= (folderPath == null) ? 0 : this.folderPath.hashCode();
    h$ *= 1000003;
    h$ ^= (uid == null) ? 0 : this.uid.hashCode();
    h$ *= 1000003;
    h$ ^= (sentDate == null) ? 0 : this.sentDate.hashCode();
    h$ *= 1000003;
    h$ ^= (draftProperties == null) ? 0 : this.draftProperties.hashCode();
    h$ *= 1000003;
    h$ ^= (promptReturnReceipt == null) ? 0 : this.promptReturnReceipt.hashCode();
    h$ *= 1000003;
    h$ ^= (size == null) ? 0 : this.size.hashCode();
    h$ *= 1000003;
    h$ ^= (recipients == null) ? 0 : this.recipients.hashCode();
    h$ *= 1000003;
    h$ ^= (replyTo == null) ? 0 : this.replyTo.hashCode();
    h$ *= 1000003;
    h$ ^= (from == null) ? 0 : this.from.hashCode();
    h$ *= 1000003;
    h$ ^= (receivedDate == null) ? 0 : this.receivedDate.hashCode();
    h$ *= 1000003;
    h$ ^= (bimiLocations == null) ? 0 : this.bimiLocations.hashCode();
    h$ *= 1000003;
    h$ ^= (tagIds == null) ? 0 : this.tagIds.hashCode();
    return h$;
  }

  /**
   * The builder takes a snapshot of the current values, so setters called on it never change this
   * message; lists and other objects are shared, not copied.
   */
  @Override
  public MailMessage.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and reusable: build can be called more than once, and each call makes a new message
   * from whatever the fields hold at that moment.
   */
  static class Builder implements MailMessage.Builder {
    private ImmutableList<DradavelResourceDescriptor> attachments;
    private String references;
    private String subject;
    private String inReplyTo;
    private EmailFlags flags;
    private String messageId;
    private EmailBody body;
    private String folderPath;
    private Long uid;
    private Long sentDate;
    private DraftProperties draftProperties;
    private Boolean promptReturnReceipt;
    private Long size;
    private EmailRecipients recipients;
    private EmailAddress replyTo;
    private EmailAddress from;
    private Long receivedDate;
    private ImmutableList<String> bimiLocations;
    private ImmutableList<String> tagIds;
    /**
     * All fields start as null, so calling build with no setters gives a message whose every
     * property is null.
     */
    Builder() {
    }
    /**
     * Reads through getters rather than fields, so any MailMessage implementation can be turned
     * back into a builder.
     */
    private Builder(MailMessage source) {
      this.attachments = source.getAttachments();
      this.references = source.getReferences();
      this.subject = source.getSubject();
      this.inReplyTo = source.getInReplyTo();
      this.flags = source.getFlags();
      this.messageId = source.getMessageId();
      this.body = source.getBody();
      this.folderPath = source.getFolderPath();
      this.uid = source.getUid();
      this.sentDate = source.getSentDate();
      this.draftProperties = source.getDraftProperties();
      this.promptReturnReceipt = source.getPromptReturnReceipt();
      this.size = source.getSize();
      this.recipients = source.getRecipients();
      this.replyTo = source.getReplyTo();
      this.from = source.getFrom();
      this.receivedDate = source.getReceivedDate();
      this.bimiLocations = source.getBimiLocations();
      this.tagIds = source.getTagIds();
    }
    /**
     * Each setter replaces the stored value, so the last call wins. Passing null clears the value.
     * The builder returns itself so that calls can be chained; the same applies to every setter
     * below.
     */
    @Override
    public MailMessage.Builder attachments(ImmutableList<DradavelResourceDescriptor> attachments) {
      this.attachments = attachments;
      return this;
    }
    @Override
    public MailMessage.Builder references(String references) {
      this.references = references;
      return this;
    }
    @Override
    public MailMessage.Builder subject(String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public MailMessage.Builder inReplyTo(String inReplyTo) {
      this.inReplyTo = inReplyTo;
      return this;
    }
    @Override
    public MailMessage.Builder flags(EmailFlags flags) {
      this.flags = flags;
      return this;
    }
    @Override
    public MailMessage.Builder messageId(String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public MailMessage.Builder body(EmailBody body) {
      this.body = body;
      return this;
    }
    @Override
    public MailMessage.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }
    @Override
    public MailMessage.Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }
    @Override
    public MailMessage.Builder sentDate(Long sentDate) {
      this.sentDate = sentDate;
      return this;
    }
    @Override
    public MailMessage.Builder draftProperties(DraftProperties draftProperties) {
      this.draftProperties = draftProperties;
      return this;
    }
    @Override
    public MailMessage.Builder promptReturnReceipt(Boolean promptReturnReceipt) {
      this.promptReturnReceipt = promptReturnReceipt;
      return this;
    }
    @Override
    public MailMessage.Builder size(Long size) {
      this.size = size;
      return this;
    }
    @Override
    public MailMessage.Builder recipients(EmailRecipients recipients) {
      this.recipients = recipients;
      return this;
    }
    @Override
    public MailMessage.Builder replyTo(EmailAddress replyTo) {
      this.replyTo = replyTo;
      return this;
    }
    @Override
    public MailMessage.Builder from(EmailAddress from) {
      this.from = from;
      return this;
    }
    @Override
    public MailMessage.Builder receivedDate(Long receivedDate) {
      this.receivedDate = receivedDate;
      return this;
    }
    @Override
    public MailMessage.Builder bimiLocations(ImmutableList<String> bimiLocations) {
      this.bimiLocations = bimiLocations;
      return this;
    }
    @Override
    public MailMessage.Builder tagIds(ImmutableList<String> tagIds) {
      this.tagIds = tagIds;
      return this;
    }
    @Override
    public MailMessage build() {
      // Arguments are matched by position only. Several neighbours share a type (references,
      // subject and inReplyTo are all String; uid and sentDate are both Long), so swapping two of
      // them compiles without error and silently mixes up values.
      return new AutoValue_MailMessage(
          this.attachments,
          this.references,
          this.subject,
          this.inReplyTo,
          this.flags,
          this.messageId,
          this.body,
          this.folderPath,
          this.uid,
          this.sentDate,
          this.draftProperties,
          this.promptReturnReceipt,
          this.size,
          this.recipients,
          this.replyTo,
          this.from,
          this.receivedDate,
          this.bimiLocations,
          this.tagIds);
    }
  }

}
