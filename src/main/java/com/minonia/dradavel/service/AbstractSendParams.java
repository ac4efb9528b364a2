/*
 * Holds the parameters of a mail send as an immutable value object and builds them with a mutable
 * builder. A caller sets fields on SendParamsBuilder in any order and calls build, which
 * constructs a new AutoValue_MailMessageService_SendParams from the builder's current values. The
 * abstract class keeps those values in final fields, returns them through accessors that override
 * MailMessageService.SendParams, and defines equals, hashCode and toString over all nineteen
 * fields. No step checks or rejects a value, so every field may be null.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.EmailAddress;
import com.minonia.dradavel.model.EmailRecipients;
import com.minonia.dradavel.model.SuperUid;
import com.minonia.dradavel.model.DradavelResourceDescriptor;

/**
 * Equality is defined against the MailMessageService.SendParams type rather than this class, so
 * another SendParams implementation whose accessors return equal values also compares equal;
 * equals and hashCode read the same nineteen fields, so two instances of this class that are equal
 * also hash alike.
 */
abstract class AbstractSendParams extends MailMessageService.SendParams {
  /**
   * Each field is assigned once in the constructor and may be null; the ImmutableList fields hold
   * whatever list reference the caller passed in.
   */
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

  private final SuperUid flagForwarded;

  private final SuperUid flagAnswered;

  private final Boolean saveInSent;

  private final Boolean requestMdn;

  private final Boolean requestSuccessDsn;

  private final ImmutableList<Long> draftUidsToDelete;

  /**
   * Stores every argument exactly as given, with no null checks, defaults or copies; because the
   * class is abstract, only a subclass constructor can reach this.
   */
  AbstractSendParams(String accountId, EmailAddress from, EmailRecipients recipients, String to,
      String cc, String bcc, String subject, String body, String bodyType,
      ImmutableList<DradavelResourceDescriptor> attachments, Long priority, String inReplyTo,
      String references, SuperUid flagForwarded, SuperUid flagAnswered, Boolean saveInSent,
      Boolean requestMdn, Boolean requestSuccessDsn, ImmutableList<Long> draftUidsToDelete) {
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
    this.flagForwarded = flagForwarded;
    this.flagAnswered = flagAnswered;
    this.saveInSent = saveInSent;
    this.requestMdn = requestMdn;
    this.requestSuccessDsn = requestSuccessDsn;
    this.draftUidsToDelete = draftUidsToDelete;
  }

  /**
   * Each accessor returns its stored field unchanged, null included; equals reads the other object
   * only through these accessors, never through its fields.
   */
  @Override
  @SerializedName("accountId")
  public String accountId() {
    return this.accountId;
  }

  @Override
  @SerializedName("attachments")
  public ImmutableList<DradavelResourceDescriptor> attachments() {
    return this.attachments;
  }

  @Override
  @SerializedName("bcc")
  public String bcc() {
    return this.bcc;
  }

  @Override
  @SerializedName("body")
  public String body() {
    return this.body;
  }

  @Override
  @SerializedName("bodyType")
  public String bodyType() {
    return this.bodyType;
  }

  /**
   * Returns true at once for the same reference and otherwise compares field by field; any
   * mismatch, or an argument that is not a SendParams, gives false, and null falls to false
   * because instanceof is false for null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof MailMessageService.SendParams) {
      MailMessageService.SendParams that = (MailMessageService.SendParams) o;
      // Every term follows one rule: a null field matches only a null accessor value, and a
      // non-null field delegates to its own equals. The && chain stops at the first field that
      // differs, so two params that differ only in subject never reach the body comparison.
      return ((this.accountId == null) ? (that.accountId() == null)
          : this.accountId.equals(that.accountId()))
          && ((this.from == null) ? (that.from() == null) : this.from.equals(that.from()))
          && ((this.recipients == null) ? (that.recipients() == null)
              : this.recipients.equals(that.recipients()))
          && ((this.to == null) ? (that.to() == null) : this.to.equals(that.to()))
          && ((this.cc == null) ? (that.cc() == null) : this.cc.equals(that.cc()))
          && ((this.bcc == null) ? (that.bcc() == null) : this.bcc.equals(that.bcc()))
          && ((this.subject == null) ? (that.subject() == null)
              : this.subject.equals(that.subject()))
          && ((this.body == null) ? (that.body() == null) : this.body.equals(that.body()))
          && ((this.bodyType == null) ? (that.bodyType() == null)
              : this.bodyType.equals(that.bodyType()))
          && ((this.attachments == null) ? (that.attachments() == null)
              : this.attachments.equals(that.attachments()))
          && ((this.priority == null) ? (that.priority() == null)
              : this.priority.equals(that.priority()))
          && ((this.inReplyTo == null) ? (that.inReplyTo() == null)
              : this.inReplyTo.equals(that.inReplyTo()))
          && ((this.references == null) ? (that.references() == null)
              : this.references.equals(that.references()))
          && ((this.flagForwarded == null) ? (that.flagForwarded() == null)
              : this.flagForwarded.equals(that.flagForwarded()))
          && ((this.flagAnswered == null) ? (that.flagAnswered() == null)
              : this.flagAnswered.equals(that.flagAnswered()))
          && ((this.saveInSent == null) ? (that.saveInSent() == null)
              : this.saveInSent.equals(that.saveInSent()))
          && ((this.requestMdn == null) ? (that.requestMdn() == null)
              : this.requestMdn.equals(that.requestMdn()))
          && ((this.requestSuccessDsn == null) ? (that.requestSuccessDsn() == null)
              : this.requestSuccessDsn.equals(that.requestSuccessDsn()))
          && ((this.draftUidsToDelete == null) ? (that.draftUidsToDelete() == null)
              : this.draftUidsToDelete.equals(that.draftUidsToDelete()));
    }
    // Reached for null and for any object outside the SendParams type.
    return false;
  }

  @Override
  @SerializedName("flagAnswered")
  public SuperUid flagAnswered() {
    return this.flagAnswered;
  }

  @Override
  @SerializedName("flagForwarded")
  public SuperUid flagForwarded() {
    return this.flagForwarded;
  }

  @Override
  @SerializedName("cc")
  public String cc() {
    return this.cc;
  }

  @Override
  @SerializedName("draftUidsToDelete")
  public ImmutableList<Long> draftUidsToDelete() {
    return this.draftUidsToDelete;
  }

  /**
   * Folds all nineteen fields in declaration order: multiply the running value by 1000003, then
   * XOR in the field's hash, with null contributing 0. Multiplying before each XOR makes position
   * matter, so swapping the values of to and cc generally changes the result.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Worked start: h begins at 1 and is 1000003 after the first multiply; with accountId null the
    // XOR leaves 1000003, and with an accountId hashing to 5 it becomes 1000003 ^ 5 = 1000006
    // before the next multiply.
    h ^= ((this.accountId == null) ? 0 : this.accountId.hashCode());
    h *= 1000003;
    h ^= ((this.from == null) ? 0 : this.from.hashCode());
    h *= 1000003;
    h ^= ((this.recipients == null) ? 0 : this.recipients.hashCode());
    h *= 1000003;
    h ^= ((this.to == null) ? 0 : this.to.hashCode());
    h *= 1000003;
    h ^= ((this.cc == null) ? 0 : this.cc.hashCode());
    h *= 1000003;
    h ^= ((this.bcc == null) ? 0 : this.bcc.hashCode());
    h *= 1000003;
    h ^= ((this.subject == null) ? 0 : this.subject.hashCode());
    h *= 1000003;
    h ^= ((this.body == null) ? 0 : this.body.hashCode());
    h *= 1000003;
    h ^= ((this.bodyType == null) ? 0 : this.bodyType.hashCode());
    h *= 1000003;
    h ^= ((this.attachments == null) ? 0 : this.attachments.hashCode());
    h *= 1000003;
    h ^= ((this.priority == null) ? 0 : this.priority.hashCode());
    h *= 1000003;
    h ^= ((this.inReplyTo == null) ? 0 : this.inReplyTo.hashCode());
    h *= 1000003;
    h ^= ((this.references == null) ? 0 : this.references.hashCode());
    h *= 1000003;
    h ^= ((this.flagForwarded == null) ? 0 : this.flagForwarded.hashCode());
    h *= 1000003;
    h ^= ((this.flagAnswered == null) ? 0 : this.flagAnswered.hashCode());
    h *= 1000003;
    h ^= ((this.saveInSent == null) ? 0 : this.saveInSent.hashCode());
    h *= 1000003;
    h ^= ((this.requestMdn == null) ? 0 : this.requestMdn.hashCode());
    h *= 1000003;
    h ^= ((this.requestSuccessDsn == null) ? 0 : this.requestSuccessDsn.hashCode());
    h *= 1000003;
    h ^= ((this.draftUidsToDelete == null) ? 0 : this.draftUidsToDelete.hashCode());
    // The multiplications overflow int and wrap, which Java defines, so equal field hashes always
    // give the same result.
    return h;
  }

  @Override
  @SerializedName("from")
  public EmailAddress from() {
    return this.from;
  }

  @Override
  @SerializedName("inReplyTo")
  public String inReplyTo() {
    return this.inReplyTo;
  }

  @Override
  @SerializedName("priority")
  public Long priority() {
    return this.priority;
  }

  @Override
  @SerializedName("recipients")
  public EmailRecipients recipients() {
    return this.recipients;
  }

  @Override
  @SerializedName("references")
  public String references() {
    return this.references;
  }

  @Override
  @SerializedName("requestMdn")
  public Boolean requestMdn() {
    return this.requestMdn;
  }

  @Override
  @SerializedName("requestSuccessDsn")
  public Boolean requestSuccessDsn() {
    return this.requestSuccessDsn;
  }

  @Override
  @SerializedName("saveInSent")
  public Boolean saveInSent() {
    return this.saveInSent;
  }

  @Override
  @SerializedName("subject")
  public String subject() {
    return this.subject;
  }

  @Override
  @SerializedName("to")
  public String to() {
    return this.to;
  }

  /**
   * Prints every field, body included, under the label SendParams; null fields appear as the text
   * null through string concatenation.
   */
  @Override
  public String toString() {
    return "SendParams{" + "accountId=" + this.accountId + ", " + "from=" + this.from + ", "
        + "recipients=" + this.recipients + ", " + "to=" + this.to + ", " + "cc=" + this.cc + ", "
        + "bcc=" + this.bcc + ", " + "subject=" + this.subject + ", " + "body=" + this.body + ", "
        + "bodyType=" + this.bodyType + ", " + "attachments=" + this.attachments + ", "
        + "priority=" + this.priority + ", " + "inReplyTo=" + this.inReplyTo + ", "
        + "references=" + this.references + ", " + "flagForwarded=" + this.flagForwarded + ", "
        + "flagAnswered=" + this.flagAnswered + ", " + "saveInSent=" + this.saveInSent + ", "
        + "requestMdn=" + this.requestMdn + ", " + "requestSuccessDsn=" + this.requestSuccessDsn
        + ", " + "draftUidsToDelete=" + this.draftUidsToDelete + "}";
  }

  /**
   * Mutable builder whose fields all start null; each setter overwrites one field and returns this
   * for chaining, and build may be called more than once, each call creating a new value from the
   * fields as they are then.
   */
  static class SendParamsBuilder implements MailMessageService.SendParams.Builder {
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

    private SuperUid flagForwarded;

    private SuperUid flagAnswered;

    private Boolean saveInSent;

    private Boolean requestMdn;

    private Boolean requestSuccessDsn;

    private ImmutableList<Long> draftUidsToDelete;

    /**
     * Setters store the argument unchecked, so passing null clears a value set earlier, and
     * setting the same field twice keeps only the last value.
     */
    @Override
    public MailMessageService.SendParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder from(EmailAddress from) {
      this.from = from;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder recipients(EmailRecipients recipients) {
      this.recipients = recipients;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder to(String to) {
      this.to = to;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder cc(String cc) {
      this.cc = cc;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder bcc(String bcc) {
      this.bcc = bcc;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder subject(String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder body(String body) {
      this.body = body;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder bodyType(String bodyType) {
      this.bodyType = bodyType;
      return this;
    }

    /**
     * The list reference is kept as given, and build hands that same reference on rather than
     * copying it.
     */
    @Override
    public MailMessageService.SendParams.Builder attachments(
        ImmutableList<DradavelResourceDescriptor> attachments) {
      this.attachments = attachments;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder priority(Long priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder inReplyTo(String inReplyTo) {
      this.inReplyTo = inReplyTo;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder references(String references) {
      this.references = references;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder flagForwarded(SuperUid flagForwarded) {
      this.flagForwarded = flagForwarded;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder flagAnswered(SuperUid flagAnswered) {
      this.flagAnswered = flagAnswered;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder saveInSent(Boolean saveInSent) {
      this.saveInSent = saveInSent;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder requestMdn(Boolean requestMdn) {
      this.requestMdn = requestMdn;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder requestSuccessDsn(
        Boolean requestSuccessDsn) {
      this.requestSuccessDsn = requestSuccessDsn;
      return this;
    }

    @Override
    public MailMessageService.SendParams.Builder draftUidsToDelete(
        ImmutableList<Long> draftUidsToDelete) {
      this.draftUidsToDelete = draftUidsToDelete;
      return this;
    }

    /**
     * Passes the nineteen fields in the same order as this class's constructor parameters; any
     * field never set arrives as null.
     */
    @Override
    public MailMessageService.SendParams build() {
      return new AutoValue_MailMessageService_SendParams(this.accountId, this.from, this.recipients,
          this.to, this.cc, this.bcc, this.subject, this.body, this.bodyType, this.attachments,
          this.priority, this.inReplyTo, this.references, this.flagForwarded, this.flagAnswered,
          this.saveInSent, this.requestMdn, this.requestSuccessDsn, this.draftUidsToDelete);
    }
  }
}
