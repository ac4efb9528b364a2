/*
 * Builds an immutable email record of sixty-three values, reached only through the nested Builder.
 * Setters fill boxed builder fields. Build rejects the email if a required value is missing, fills
 * defaults for the remaining primitive-backed values, and hands the whole builder to the private
 * constructor, which copies every field. toBuilder runs the path in reverse, copying each field
 * back into a fresh Builder, so an edit-and-rebuild keeps every value not overwritten. Equality
 * and hashing run over one array from values(), whose order and contents track the field list.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;

/**
 * The value class of Email (AutoValue's output for it), with its builder. Each builder setter
 * fills the property that Message reads under its own name (sentDate is getSentTime, preview is
 * getSnippet, tags is getLabels, flags is getFolder, labelFlags is getArchiveFolder).
 */
final class AutoValue_Email extends Email {
  /**
   * Every primitive field here holds a real value once an instance exists, because build either
   * requires or defaults each one. Boxed fields such as serverId, attachmentCount or phishing may
   * be null.
   */
  private final long id;
  private final long folderId;
  private final Long serverId;
  private final String messageId;
  private final String contentId;
  private final String threadId;
  private final boolean pinned;
  private final String category;
  private final long timestamp;
  private final Long scheduledTime;
  /**
   * state, a SendState, is what getSendState returns and is set through state(...). The Integer
   * sendState further down is a separate value, set through sendState(...), that shows up only in
   * equality and hashing.
   */
  private final SendState state;
  /**
   * A single flags value backs both getFolder and getFlags. labelFlags backs getArchiveFolder.
   */
  private final MessageFlags flags;
  private final int flagBits;
  private final String subject;
  private final String senderName;
  private final Address from;
  private final ImmutableList<Address> to;
  private final ImmutableList<Address> cc;
  private final ImmutableList<Address> bcc;
  private final Address replyTo;
  private final Boolean readReceipt;
  private final String preview;
  private final Integer attachmentCount;
  private final ImmutableList<String> attachmentNames;
  private final ImmutableList<String> tags;
  private final Long sizeInBytes;
  private final String body;
  private final Long expires;
  /**
   * updated is the long returned by getUpdatedTime, and build sets it to 0 when unset. The String
   * updatedTime below is a separate value filled by the updatedTime(String) setter.
   */
  private final long updated;
  private final Long receivedDate;
  private final Long sentDate;
  private final Priority priority;
  private final String extras;
  private final boolean seen;
  private final boolean deleted;
  private final boolean flagged;
  private final boolean answered;
  private final boolean draft;
  private final boolean hasAttachments;
  private final MessageFlags labelFlags;
  private final MessageReference reference;
  private final String updatedTime;
  private final Integer sendState;
  private final String inReplyTo;
  private final String references;
  private final String contentType;
  private final String archiveFolder;
  private final boolean read;
  private final Boolean phishing;
  private final boolean valid;
  private final Long due;
  private final ImmutableList<String> bimiLocations;
  private final String draftInfo;
  private final Long originalFolderId;
  private final Long originalServerId;
  private final MessageFlags serverFlags;
  private final boolean flagsChanged;
  private final boolean complete;
  private final boolean searchResult;
  private final int sendAttempts;
  private final boolean saveInSent;
  private final Boolean edited;
  private final String errorMessage;

  /**
   * Takes the builder rather than positional values, so adding a property needs one line here, one
   * in the copy constructor and one in values(). Only build calls this constructor, after every
   * builder field that feeds a primitive has been required or defaulted, so the unboxing here
   * never meets a null.
   */
  private AutoValue_Email(Builder b) {
    this.id = b.id;
    this.folderId = b.folderId;
    this.serverId = b.serverId;
    this.messageId = b.messageId;
    this.contentId = b.contentId;
    this.threadId = b.threadId;
    this.pinned = b.pinned;
    this.category = b.category;
    this.timestamp = b.timestamp;
    this.scheduledTime = b.scheduledTime;
    this.state = b.state;
    this.flags = b.flags;
    this.flagBits = b.flagBits;
    this.subject = b.subject;
    this.senderName = b.senderName;
    this.from = b.from;
    this.to = b.to;
    this.cc = b.cc;
    this.bcc = b.bcc;
    this.replyTo = b.replyTo;
    this.readReceipt = b.readReceipt;
    this.preview = b.preview;
    this.attachmentCount = b.attachmentCount;
    this.attachmentNames = b.attachmentNames;
    this.tags = b.tags;
    this.sizeInBytes = b.sizeInBytes;
    this.body = b.body;
    this.expires = b.expires;
    this.updated = b.updated;
    this.receivedDate = b.receivedDate;
    this.sentDate = b.sentDate;
    this.priority = b.priority;
    this.extras = b.extras;
    this.seen = b.seen;
    this.deleted = b.deleted;
    this.flagged = b.flagged;
    this.answered = b.answered;
    this.draft = b.draft;
    this.hasAttachments = b.hasAttachments;
    this.labelFlags = b.labelFlags;
    this.reference = b.reference;
    this.updatedTime = b.updatedTime;
    this.sendState = b.sendState;
    this.inReplyTo = b.inReplyTo;
    this.references = b.references;
    this.contentType = b.contentType;
    this.archiveFolder = b.archiveFolder;
    this.read = b.read;
    this.phishing = b.phishing;
    this.valid = b.valid;
    this.due = b.due;
    this.bimiLocations = b.bimiLocations;
    this.draftInfo = b.draftInfo;
    this.originalFolderId = b.originalFolderId;
    this.originalServerId = b.originalServerId;
    this.serverFlags = b.serverFlags;
    this.flagsChanged = b.flagsChanged;
    this.complete = b.complete;
    this.searchResult = b.searchResult;
    this.sendAttempts = b.sendAttempts;
    this.saveInSent = b.saveInSent;
    this.edited = b.edited;
    this.errorMessage = b.errorMessage;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getFolderId() {
    return folderId;
  }

  @Override
  public Long getServerId() {
    return serverId;
  }

  @Override
  public String getMessageId() {
    return messageId;
  }

  @Override
  public String getContentId() {
    return contentId;
  }

  @Override
  public String getThreadId() {
    return threadId;
  }

  @Override
  public boolean isPinned() {
    return pinned;
  }

  @Override
  public String getCategory() {
    return category;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public Long getScheduledTime() {
    return scheduledTime;
  }

  @Override
  public SendState getSendState() {
    return state;
  }

  @Override
  public MessageFlags getFolder() {
    return flags;
  }

  @Override
  public MessageFlags getFlags() {
    return flags;
  }

  @Override
  public String getSubject() {
    return subject;
  }

  @Override
  public String getSenderName() {
    return senderName;
  }

  @Override
  public Address getFrom() {
    return from;
  }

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
  public Address getReplyTo() {
    return replyTo;
  }

  @Override
  public Boolean getReadReceipt() {
    return readReceipt;
  }

  @Override
  public String getSnippet() {
    return preview;
  }

  @Override
  public Integer getAttachmentCount() {
    return attachmentCount;
  }

  @Override
  public ImmutableList<String> getAttachmentNames() {
    return attachmentNames;
  }

  @Override
  public ImmutableList<String> getLabels() {
    return tags;
  }

  @Override
  public Long getSizeBytes() {
    return sizeInBytes;
  }

  @Override
  public String getBodyText() {
    return body;
  }

  @Override
  public Long getExpiryTime() {
    return expires;
  }

  @Override
  public long getUpdatedTime() {
    return updated;
  }

  @Override
  public Long getReceivedTime() {
    return receivedDate;
  }

  @Override
  public Long getSentTime() {
    return sentDate;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public String getExtras() {
    return extras;
  }

  @Override
  public boolean isSeen() {
    return seen;
  }

  @Override
  public boolean isDeleted() {
    return deleted;
  }

  @Override
  public boolean isFlagged() {
    return flagged;
  }

  @Override
  public boolean isAnswered() {
    return answered;
  }

  @Override
  public boolean isDraft() {
    return draft;
  }

  /**
   * Stored independently of attachmentCount and attachmentNames; nothing here derives one from the
   * others.
   */
  @Override
  public boolean hasAttachments() {
    return hasAttachments;
  }

  @Override
  public MessageFlags getArchiveFolder() {
    return labelFlags;
  }

  @Override
  public MessageReference getMessageReference() {
    return reference;
  }

  @Override
  public Long getOriginalFolderId() {
    return originalFolderId;
  }

  @Override
  public Long getOriginalServerId() {
    return originalServerId;
  }

  @Override
  public MessageFlags getServerFlags() {
    return serverFlags;
  }

  @Override
  public boolean getFlagsChanged() {
    return flagsChanged;
  }

  @Override
  public boolean isComplete() {
    return complete;
  }

  @Override
  public boolean isSearchResult() {
    return searchResult;
  }

  @Override
  public int getSendAttempts() {
    return sendAttempts;
  }

  @Override
  public boolean getSaveInSent() {
    return saveInSent;
  }

  @Override
  public Boolean getEdited() {
    return edited;
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public Boolean getPhishing() {
    return phishing;
  }

  @Override
  public ImmutableList<String> getBimiLocations() {
    return bimiLocations;
  }

  @Override
  public String getInReplyTo() {
    return inReplyTo;
  }

  @Override
  public String getReferences() {
    return references;
  }

  /**
   * Lists all sixty-three fields in declaration order, with primitives auto-boxed. Both equals and
   * hashCode depend on it, so a field missing from this array is ignored by both. A new array is
   * allocated on every call.
   */
  private Object[] values() {
    return new Object[] {id, folderId, serverId, messageId, contentId, threadId, pinned, category, timestamp, scheduledTime, state, flags, flagBits, subject, senderName, from, to, cc, bcc, replyTo, readReceipt, preview, attachmentCount, attachmentNames, tags, sizeInBytes, body, expires, updated, receivedDate, sentDate, priority, extras, seen, deleted, flagged, answered, draft, hasAttachments, labelFlags, reference, updatedTime, sendState, inReplyTo, references, contentType, archiveFolder, read, phishing, valid, due, bimiLocations, draftInfo, originalFolderId, originalServerId, serverFlags, flagsChanged, complete, searchResult, sendAttempts, saveInSent, edited, errorMessage};
  }

  @Override
  public boolean equals(Object o) {
    // Requires the other object to be an AutoValue_Email, not just an Email. It then compares the
    // two arrays element by element with equals, so null matches only null and ImmutableLists
    // compare by contents.
    return o == this || (o instanceof AutoValue_Email && Arrays.equals(values(), ((AutoValue_Email) o).values()));
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode starts at 1 and folds each element as 31 * h + hash, with null counting as
    // 0. Equal arrays give equal results, which keeps this consistent with equals.
    return Arrays.hashCode(values());
  }

  @Override
  public String toString() {
    // Prints only id, folderId, serverId and subject, so two emails that differ in any other value
    // print the same.
    return "Email{id=" + id + ", folderId=" + folderId + ", serverId=" + serverId + ", subject=" + subject + "}";
  }

  @Override
  public Email.EmailBuilder toBuilder() {
    // Every required value comes back boxed from a primitive field, and the setters for required
    // values all take primitives. So calling build on the returned builder never fails its
    // required check.
    return new Builder(this);
  }

  /**
   * Adds nothing; it inherits every setter and build from Builder and starts empty through
   * Builder's package-private constructor.
   */
  static final class EmailImplBuilder extends Builder {
  }

  /**
   * Every field is boxed so that null can mean never set, which lets build tell a missing required
   * value from false or zero. Setters write plain fields without synchronization and return this
   * for chaining.
   */
  static class Builder implements Email.EmailBuilder {
    private Long id;
    private Long folderId;
    private Long serverId;
    private String messageId;
    private String contentId;
    private String threadId;
    private Boolean pinned;
    private String category;
    private Long timestamp;
    private Long scheduledTime;
    private SendState state;
    private MessageFlags flags;
    private Integer flagBits;
    private String subject;
    private String senderName;
    private Address from;
    private ImmutableList<Address> to;
    private ImmutableList<Address> cc;
    private ImmutableList<Address> bcc;
    private Address replyTo;
    private Boolean readReceipt;
    private String preview;
    private Integer attachmentCount;
    private ImmutableList<String> attachmentNames;
    private ImmutableList<String> tags;
    private Long sizeInBytes;
    private String body;
    private Long expires;
    private Long updated;
    private Long receivedDate;
    private Long sentDate;
    private Priority priority;
    private String extras;
    private Boolean seen;
    private Boolean deleted;
    private Boolean flagged;
    private Boolean answered;
    private Boolean draft;
    private Boolean hasAttachments;
    private MessageFlags labelFlags;
    private MessageReference reference;
    private String updatedTime;
    private Integer sendState;
    private String inReplyTo;
    private String references;
    private String contentType;
    private String archiveFolder;
    private Boolean read;
    private Boolean phishing;
    private Boolean valid;
    private Long due;
    private ImmutableList<String> bimiLocations;
    private String draftInfo;
    private Long originalFolderId;
    private Long originalServerId;
    private MessageFlags serverFlags;
    private Boolean flagsChanged;
    private Boolean complete;
    private Boolean searchResult;
    private Integer sendAttempts;
    private Boolean saveInSent;
    private Boolean edited;
    private String errorMessage;

    Builder() {
    }

    /**
     * Reads the source's private fields directly, including ones with no getter or setter here,
     * such as flagBits, draftInfo and due, so a rebuilt email keeps them.
     */
    private Builder(AutoValue_Email source) {
      this.id = source.id;
      this.folderId = source.folderId;
      this.serverId = source.serverId;
      this.messageId = source.messageId;
      this.contentId = source.contentId;
      this.threadId = source.threadId;
      this.pinned = source.pinned;
      this.category = source.category;
      this.timestamp = source.timestamp;
      this.scheduledTime = source.scheduledTime;
      this.state = source.state;
      this.flags = source.flags;
      this.flagBits = source.flagBits;
      this.subject = source.subject;
      this.senderName = source.senderName;
      this.from = source.from;
      this.to = source.to;
      this.cc = source.cc;
      this.bcc = source.bcc;
      this.replyTo = source.replyTo;
      this.readReceipt = source.readReceipt;
      this.preview = source.preview;
      this.attachmentCount = source.attachmentCount;
      this.attachmentNames = source.attachmentNames;
      this.tags = source.tags;
      this.sizeInBytes = source.sizeInBytes;
      this.body = source.body;
      this.expires = source.expires;
      this.updated = source.updated;
      this.receivedDate = source.receivedDate;
      this.sentDate = source.sentDate;
      this.priority = source.priority;
      this.extras = source.extras;
      this.seen = source.seen;
      this.deleted = source.deleted;
      this.flagged = source.flagged;
      this.answered = source.answered;
      this.draft = source.draft;
      this.hasAttachments = source.hasAttachments;
      this.labelFlags = source.labelFlags;
      this.reference = source.reference;
      this.updatedTime = source.updatedTime;
      this.sendState = source.sendState;
      this.inReplyTo = source.inReplyTo;
      this.references = source.references;
      this.contentType = source.contentType;
      this.archiveFolder = source.archiveFolder;
      this.read = source.read;
      this.phishing = source.phishing;
      this.valid = source.valid;
      this.due = source.due;
      this.bimiLocations = source.bimiLocations;
      this.draftInfo = source.draftInfo;
      this.originalFolderId = source.originalFolderId;
      this.originalServerId = source.originalServerId;
      this.serverFlags = source.serverFlags;
      this.flagsChanged = source.flagsChanged;
      this.complete = source.complete;
      this.searchResult = source.searchResult;
      this.sendAttempts = source.sendAttempts;
      this.saveInSent = source.saveInSent;
      this.edited = source.edited;
      this.errorMessage = source.errorMessage;
    }

    /**
     * Takes a primitive, so id can never be set to null. It is null only until this setter is
     * first called, and build reports that case as missing.
     */
    @Override
    public Email.EmailBuilder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Email.EmailBuilder folderId(long folderId) {
      this.folderId = folderId;
      return this;
    }

    /**
     * Accepts null, and null is also the starting value, so passing null clears a serverId that
     * toBuilder copied.
     */
    @Override
    public Email.EmailBuilder serverId(Long serverId) {
      this.serverId = serverId;
      return this;
    }

    @Override
    public Email.EmailBuilder messageId(String messageId) {
      this.messageId = messageId;
      return this;
    }

    @Override
    public Email.EmailBuilder threadId(String threadId) {
      this.threadId = threadId;
      return this;
    }

    @Override
    public Email.EmailBuilder pinned(boolean pinned) {
      this.pinned = pinned;
      return this;
    }

    @Override
    public Email.EmailBuilder category(String category) {
      this.category = category;
      return this;
    }

    @Override
    public Email.EmailBuilder state(SendState state) {
      this.state = state;
      return this;
    }

    /**
     * Sets the single value that both getFolder and getFlags return.
     */
    @Override
    public Email.EmailBuilder flags(MessageFlags flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public Email.EmailBuilder subject(String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public Email.EmailBuilder from(Address from) {
      this.from = from;
      return this;
    }

    /**
     * Stores the list as given. A list that is never set stays null rather than empty, and the
     * same holds for cc, bcc, tags and bimiLocations.
     */
    @Override
    public Email.EmailBuilder to(ImmutableList<Address> to) {
      this.to = to;
      return this;
    }

    @Override
    public Email.EmailBuilder cc(ImmutableList<Address> cc) {
      this.cc = cc;
      return this;
    }

    @Override
    public Email.EmailBuilder bcc(ImmutableList<Address> bcc) {
      this.bcc = bcc;
      return this;
    }

    @Override
    public Email.EmailBuilder replyTo(Address replyTo) {
      this.replyTo = replyTo;
      return this;
    }

    @Override
    public Email.EmailBuilder preview(String preview) {
      this.preview = preview;
      return this;
    }

    /**
     * Takes an int, but the boxed field stays null until this setter is called, so
     * getAttachmentCount can return null; sizeInBytes behaves the same way.
     */
    @Override
    public Email.EmailBuilder attachmentCount(int attachmentCount) {
      this.attachmentCount = attachmentCount;
      return this;
    }

    @Override
    public Email.EmailBuilder tags(ImmutableList<String> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public Email.EmailBuilder sizeInBytes(long sizeInBytes) {
      this.sizeInBytes = sizeInBytes;
      return this;
    }

    @Override
    public Email.EmailBuilder body(String body) {
      this.body = body;
      return this;
    }

    @Override
    public Email.EmailBuilder expires(Long expires) {
      this.expires = expires;
      return this;
    }

    @Override
    public Email.EmailBuilder receivedDate(Long receivedDate) {
      this.receivedDate = receivedDate;
      return this;
    }

    @Override
    public Email.EmailBuilder sentDate(Long sentDate) {
      this.sentDate = sentDate;
      return this;
    }

    @Override
    public Email.EmailBuilder priority(Priority priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public Email.EmailBuilder setSeen(boolean seen) {
      this.seen = seen;
      return this;
    }

    @Override
    public Email.EmailBuilder setDeleted(boolean deleted) {
      this.deleted = deleted;
      return this;
    }

    @Override
    public Email.EmailBuilder setAnswered(boolean answered) {
      this.answered = answered;
      return this;
    }

    @Override
    public Email.EmailBuilder hasAttachments(boolean hasAttachments) {
      this.hasAttachments = hasAttachments;
      return this;
    }

    @Override
    public Email.EmailBuilder labelFlags(MessageFlags labelFlags) {
      this.labelFlags = labelFlags;
      return this;
    }

    @Override
    public Email.EmailBuilder reference(MessageReference reference) {
      this.reference = reference;
      return this;
    }

    @Override
    public Email.EmailBuilder updatedTime(String updatedTime) {
      this.updatedTime = updatedTime;
      return this;
    }

    @Override
    public Email.EmailBuilder sendState(Integer sendState) {
      this.sendState = sendState;
      return this;
    }

    @Override
    public Email.EmailBuilder inReplyTo(String inReplyTo) {
      this.inReplyTo = inReplyTo;
      return this;
    }

    @Override
    public Email.EmailBuilder references(String references) {
      this.references = references;
      return this;
    }

    @Override
    public Email.EmailBuilder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * Fills the String archiveFolder, not the labelFlags value that getArchiveFolder returns.
     */
    @Override
    public Email.EmailBuilder archiveFolder(String archiveFolder) {
      this.archiveFolder = archiveFolder;
      return this;
    }

    @Override
    public Email.EmailBuilder setRead(boolean read) {
      this.read = read;
      return this;
    }

    @Override
    public Email.EmailBuilder phishing(Boolean phishing) {
      this.phishing = phishing;
      return this;
    }

    @Override
    public Email.EmailBuilder setValid(boolean valid) {
      this.valid = valid;
      return this;
    }

    @Override
    public Email.EmailBuilder due(Long due) {
      this.due = due;
      return this;
    }

    @Override
    public Email.EmailBuilder bimiLocations(ImmutableList<String> bimiLocations) {
      this.bimiLocations = bimiLocations;
      return this;
    }

    @Override
    public Email.EmailBuilder draftInfo(String draftInfo) {
      this.draftInfo = draftInfo;
      return this;
    }

    @Override
    public Email.EmailBuilder originalFolderId(Long originalFolderId) {
      this.originalFolderId = originalFolderId;
      return this;
    }

    @Override
    public Email.EmailBuilder originalServerId(Long originalServerId) {
      this.originalServerId = originalServerId;
      return this;
    }

    @Override
    public Email.EmailBuilder serverFlags(MessageFlags serverFlags) {
      this.serverFlags = serverFlags;
      return this;
    }

    @Override
    public Email.EmailBuilder flagsChanged(boolean flagsChanged) {
      this.flagsChanged = flagsChanged;
      return this;
    }

    @Override
    public Email.EmailBuilder complete(boolean complete) {
      this.complete = complete;
      return this;
    }

    @Override
    public Email.EmailBuilder searchResult(boolean searchResult) {
      this.searchResult = searchResult;
      return this;
    }

    @Override
    public Email.EmailBuilder sendAttempts(int sendAttempts) {
      this.sendAttempts = sendAttempts;
      return this;
    }

    @Override
    public Email.EmailBuilder saveInSent(boolean saveInSent) {
      this.saveInSent = saveInSent;
      return this;
    }

    @Override
    public Email.EmailBuilder edited(Boolean edited) {
      this.edited = edited;
      return this;
    }

    @Override
    public Email.EmailBuilder errorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }

    @Override
    public Email.EmailBuilder extras(String extras) {
      this.extras = extras;
      return this;
    }

    /**
     * A second name for setDeleted; both write the same field, so whichever is called last wins.
     */
    @Override
    public Email.EmailBuilder deleted(boolean deleted) {
      return setDeleted(deleted);
    }

    /**
     * Works in three steps: the required check, then the defaults, then construction. It throws
     * IllegalStateException and creates nothing when any required value was never set.
     */
    @Override
    public Email build() {
      // Collects the name of every missing required value before throwing, so one error names all
      // of them. For example, a builder with only id and folderId set fails with "Missing required
      // properties: pinned seen deleted answered hasAttachments read valid".
      String missing = "";
      if (this.id == null) missing += " id";
      if (this.folderId == null) missing += " folderId";
      if (this.pinned == null) missing += " pinned";
      if (this.seen == null) missing += " seen";
      if (this.deleted == null) missing += " deleted";
      if (this.answered == null) missing += " answered";
      if (this.hasAttachments == null) missing += " hasAttachments";
      if (this.read == null) missing += " read";
      if (this.valid == null) missing += " valid";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Defaults are written into the builder itself, so after one build the builder keeps them
      // and later builds see those values as already set. Each default covers a field the
      // constructor unboxes into a primitive. Boxed-only fields such as attachmentCount get no
      // default and stay null.
      if (this.timestamp == null) this.timestamp = 0L;
      if (this.flagBits == null) this.flagBits = 0;
      if (this.updated == null) this.updated = 0L;
      if (this.flagged == null) this.flagged = false;
      if (this.draft == null) this.draft = false;
      if (this.flagsChanged == null) this.flagsChanged = false;
      if (this.complete == null) this.complete = false;
      if (this.searchResult == null) this.searchResult = false;
      if (this.sendAttempts == null) this.sendAttempts = 0;
      if (this.saveInSent == null) this.saveInSent = true; // the Message column's default (DEFAULT 1): a sent message keeps a copy in Sent
      // Hands over the now-complete builder. The builder can still be changed and built again
      // without affecting the email returned here.
      return new AutoValue_Email(this);
    }
  }
}
