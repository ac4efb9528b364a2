package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.DraftProperties;
import com.minonia.dradavel.model.EmailAddress;
import com.minonia.dradavel.model.EmailRecipients;
import com.minonia.dradavel.model.DradavelResourceDescriptor;

/**
 * Value implementation of {@link MailMessageService.SaveDraftParams} holding its attribute values.
 */
abstract class MailSaveDraftParams extends MailMessageService.SaveDraftParams {

  private final String accountId;
  private final EmailAddress from;
  private final EmailRecipients recipients;
  private final String to;
  private final String cc;
  private final String bcc;
  private final String subject;
  private final String body;
  private final String bodyType;
  private final ImmutableList<DradavelResourceDescriptor> attachments;
  private final Long priority;
  private final String inReplyTo;
  private final String references;
  private final DraftProperties draftProperties;
  private final ImmutableList<Long> draftUidsToDelete;

  /**
   * Fifteen attributes are stored as given, with no null checks. priority is a boxed Long, so it
   * can be null, which is distinct from 0.
   */
  MailSaveDraftParams(
      String accountId,
      EmailAddress from,
      EmailRecipients recipients,
      String to,
      String cc,
      String bcc,
      String subject,
      String body,
      String bodyType,
      ImmutableList<DradavelResourceDescriptor> attachments,
      Long priority,
      String inReplyTo,
      String references,
      DraftProperties draftProperties,
      ImmutableList<Long> draftUidsToDelete) {
    this.accountId = accountId;
    this.from = from;
    this.recipients = recipients;
    this.to = to;
    this.cc = cc;
    this.bcc = bcc;
    this.subject = subject;
    this.body = body;
    this.bodyType = bodyType;
    this.attachments = attachments;
    this.priority = priority;
    this.inReplyTo = inReplyTo;
    this.references = references;
    this.draftProperties = draftProperties;
    this.draftUidsToDelete = draftUidsToDelete;
  }

  @SerializedName("accountId")
  @Override
  public String accountId() {
    return accountId;
  }

  @SerializedName("attachments")
  @Override
  public ImmutableList<DradavelResourceDescriptor> attachments() {
    return attachments;
  }

  @SerializedName("bcc")
  @Override
  public String bcc() {
    return bcc;
  }

  @SerializedName("body")
  @Override
  public String body() {
    return body;
  }

  /**
   * This instance is equal to all instances of {@code SaveDraftParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Matches against the SaveDraftParams type, so any implementation with equal attribute values
    // compares equal. The other side is read through its accessors.
    return another instanceof MailMessageService.SaveDraftParams
        && equalTo((MailMessageService.SaveDraftParams) another);
  }

  private boolean equalTo(MailMessageService.SaveDraftParams another) {
    // All fifteen attributes must match, and null matches only null. Both recipients and the plain
    // to, cc and bcc strings take part, so drafts with the same EmailRecipients but different to
    // text are unequal. attachments and draftUidsToDelete compare in order, and null differs from
    // an empty list. priority compares with Long.equals, so equal values match regardless of
    // boxing.
    return (accountId == null ? another.accountId() == null : accountId.equals(another.accountId()))
        && (from == null ? another.from() == null : from.equals(another.from()))
        && (recipients == null ? another.recipients() == null : recipients.equals(another.recipients()))
        && (to == null ? another.to() == null : to.equals(another.to()))
        && (cc == null ? another.cc() == null : cc.equals(another.cc()))
        && (bcc == null ? another.bcc() == null : bcc.equals(another.bcc()))
        && (subject == null ? another.subject() == null : subject.equals(another.subject()))
        && (body == null ? another.body() == null : body.equals(another.body()))
        && (bodyType == null ? another.bodyType() == null : bodyType.equals(another.bodyType()))
        && (attachments == null ? another.attachments() == null : attachments.equals(another.attachments()))
        && (priority == null ? another.priority() == null : priority.equals(another.priority()))
        && (inReplyTo == null ? another.inReplyTo() == null : inReplyTo.equals(another.inReplyTo()))
        && (references == null ? another.references() == null : references.equals(another.references()))
        && (draftProperties == null
            ? another.draftProperties() == null
            : draftProperties.equals(another.draftProperties()))
        && (draftUidsToDelete == null
            ? another.draftUidsToDelete() == null
            : draftUidsToDelete.equals(another.draftUidsToDelete()));
  }

  @SerializedName("bodyType")
  @Override
  public String bodyType() {
    return bodyType;
  }

  @SerializedName("cc")
  @Override
  public String cc() {
    return cc;
  }

  @SerializedName("draftProperties")
  @Override
  public DraftProperties draftProperties() {
    return draftProperties;
  }

  /**
   * Computes a hash code from attributes: {@code accountId}, {@code from}, {@code recipients}, {@code to}, {@code cc}, {@code bcc}, {@code subject}, {@code body}, {@code bodyType}, {@code attachments}, {@code priority}, {@code inReplyTo}, {@code references}, {@code draftProperties}, {@code draftUidsToDelete}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Hashes the same fifteen fields, in the same order, as equalTo. Keep the two in step when
    // adding or removing an attribute. Each of the fifteen steps multiplies by 1000003 and XORs in
    // one field hash. Null adds 0, while an empty list adds 1, which mirrors how equalTo separates
    // them. String caches its own hash, so a long body is scanned only on its first hash.
    int h = 1;
    h = h * 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h = h * 1000003;
    h ^= (from == null) ? 0 : from.hashCode();
    h = h * 1000003;
    h ^= (recipients == null) ? 0 : recipients.hashCode();
    h = h * 1000003;
    h ^= (to == null) ? 0 : to.hashCode();
    h = h * 1000003;
    h ^= (cc == null) ? 0 : cc.hashCode();
    h = h * 1000003;
    h ^= (bcc == null) ? 0 : bcc.hashCode();
    h = h * 1000003;
    h ^= (subject == null) ? 0 : subject.hashCode();
    h = h * 1000003;
    h ^= (body == null) ? 0 : body.hashCode();
    h = h * 1000003;
    h ^= (bodyType == null) ? 0 : bodyType.hashCode();
    h = h * 1000003;
    h ^= (attachments == null) ? 0 : attachments.hashCode();
    h = h * 1000003;
    h ^= (priority == null) ? 0 : priority.hashCode();
    h = h * 1000003;
    h ^= (inReplyTo == null) ? 0 : inReplyTo.hashCode();
    h = h * 1000003;
    h ^= (references == null) ? 0 : references.hashCode();
    h = h * 1000003;
    h ^= (draftProperties == null) ? 0 : draftProperties.hashCode();
    h = h * 1000003;
    h ^= (draftUidsToDelete == null) ? 0 : draftUidsToDelete.hashCode();
    return h;
  }

  @SerializedName("draftUidsToDelete")
  @Override
  public ImmutableList<Long> draftUidsToDelete() {
    return draftUidsToDelete;
  }

  @SerializedName("from")
  @Override
  public EmailAddress from() {
    return from;
  }

  @SerializedName("inReplyTo")
  @Override
  public String inReplyTo() {
    return inReplyTo;
  }

  @SerializedName("priority")
  @Override
  public Long priority() {
    return priority;
  }

  @SerializedName("recipients")
  @Override
  public EmailRecipients recipients() {
    return recipients;
  }

  @SerializedName("references")
  @Override
  public String references() {
    return references;
  }

  @SerializedName("subject")
  @Override
  public String subject() {
    return subject;
  }

  @SerializedName("to")
  @Override
  public String to() {
    return to;
  }

  /**
   * Prints the immutable value {@code SaveDraftParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Prints every attribute in full, including body and all recipient fields, so the result grows
    // with the draft body. Null attributes print as "null".
    return "SaveDraftParams{"
        + "accountId=" + accountId
        + ", from=" + from
        + ", recipients=" + recipients
        + ", to=" + to
        + ", cc=" + cc
        + ", bcc=" + bcc
        + ", subject=" + subject
        + ", body=" + body
        + ", bodyType=" + bodyType
        + ", attachments=" + attachments
        + ", priority=" + priority
        + ", inReplyTo=" + inReplyTo
        + ", references=" + references
        + ", draftProperties=" + draftProperties
        + ", draftUidsToDelete=" + draftUidsToDelete
        + "}";
  }

  /**
   * Builds instances of type {@link MailSaveDraftParams MailSaveDraftParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  static class Builder implements MailMessageService.SaveDraftParams.Builder {

    /**
     * Every field starts null, and any attribute not set reaches build as null. A repeated setter
     * call overwrites the earlier value.
     */
    private String accountId;
    private EmailAddress from;
    private EmailRecipients recipients;
    private String to;
    private String cc;
    private String bcc;
    private String subject;
    private String body;
    private String bodyType;
    private ImmutableList<DradavelResourceDescriptor> attachments;
    private Long priority;
    private String inReplyTo;
    private String references;
    private DraftProperties draftProperties;
    private ImmutableList<Long> draftUidsToDelete;

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#cc() cc} attribute.
     * @param cc The value for cc 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder cc(String cc) {
      this.cc = cc;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#accountId() accountId} attribute.
     * @param accountId The value for accountId 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#attachments() attachments} attribute.
     * @param attachments The value for attachments
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder attachments(
        ImmutableList<DradavelResourceDescriptor> attachments) {
      this.attachments = attachments;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#draftUidsToDelete() draftUidsToDelete} attribute.
     * @param draftUidsToDelete The value for draftUidsToDelete
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder draftUidsToDelete(ImmutableList<Long> draftUidsToDelete) {
      // The list is kept by reference. For equality, null and an empty list are different values.
      this.draftUidsToDelete = draftUidsToDelete;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#body() body} attribute.
     * @param body The value for body (nullable)
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder body(String body) {
      this.body = body;
      return this;
    }

    /**
     * Builds a new {@link MailSaveDraftParams MailSaveDraftParams}.
     * @return An immutable instance of SaveDraftParams
     */
    @Override
    public MailMessageService.SaveDraftParams build() {
      // Fifteen positional arguments must match the constructor order exactly. Nine of them are
      // Strings: accountId, to, cc, bcc, subject, body, bodyType, inReplyTo and references. A swap
      // among those compiles and silently mixes the fields.
      return new AutoValue_MailMessageService_SaveDraftParams(accountId, from, recipients, to,
          cc, bcc, subject, body, bodyType, attachments, priority,
          inReplyTo, references, draftProperties, draftUidsToDelete);
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#bcc() bcc} attribute.
     * @param bcc The value for bcc 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder bcc(String bcc) {
      this.bcc = bcc;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#bodyType() bodyType} attribute.
     * @param bodyType The value for bodyType 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder bodyType(String bodyType) {
      this.bodyType = bodyType;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#draftProperties() draftProperties} attribute.
     * @param draftProperties The value for draftProperties 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder draftProperties(DraftProperties draftProperties) {
      this.draftProperties = draftProperties;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#to() to} attribute.
     * @param to The value for to 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder to(String to) {
      this.to = to;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#from() from} attribute.
     * @param from The value for from 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder from(EmailAddress from) {
      this.from = from;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#inReplyTo() inReplyTo} attribute.
     * @param inReplyTo The value for inReplyTo 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder inReplyTo(String inReplyTo) {
      this.inReplyTo = inReplyTo;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#priority() priority} attribute.
     * @param priority The value for priority 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder priority(Long priority) {
      // A null priority passes through unchanged, and build applies no range check to any value.
      this.priority = priority;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#recipients() recipients} attribute.
     * @param recipients The value for recipients 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder recipients(EmailRecipients recipients) {
      this.recipients = recipients;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#references() references} attribute.
     * @param references The value for references (nullable)
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder references(String references) {
      this.references = references;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.SaveDraftParams#subject() subject} attribute.
     * @param subject The value for subject 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.SaveDraftParams.Builder subject(String subject) {
      this.subject = subject;
      return this;
    }
  }
}
