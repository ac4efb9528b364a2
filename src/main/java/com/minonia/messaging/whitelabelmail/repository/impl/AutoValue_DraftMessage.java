/*
 * Immutable draft made of a sender, a list of attachments and an optional body, with equals,
 * hashCode and toString over all three. Sender and attachments are required: build() checks both
 * and names every missing one in a single IllegalStateException, and the constructor also refuses
 * null for either with a NullPointerException. toBuilder() copies a draft's properties into a
 * Builder so a changed draft can be built from it.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Email;

/**
 * The value class of DraftMessage (AutoValue's output for it), with its builder.
 */
final class AutoValue_DraftMessage extends DraftMessage {
  private final Email sender;
  private final ImmutableList<Attachment> attachments;
  private final String body;

  /**
   * Each null check runs before its assignment, so no instance exists with a null sender or
   * attachment list; body is stored unchecked and may be null.
   */
  AutoValue_DraftMessage(Email sender, ImmutableList<Attachment> attachments, String body) {
    if (sender == null) {
      throw new NullPointerException("Null sender");
    }
    this.sender = sender;
    if (attachments == null) {
      throw new NullPointerException("Null attachments");
    }
    this.attachments = attachments;
    this.body = body;
  }

  @Override
  public Email getSender() {
    return sender;
  }

  @Override
  public ImmutableList<Attachment> getAttachments() {
    return attachments;
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DraftMessage)) {
      return false;
    }
    DraftMessage that = (DraftMessage) o;
    // Attachments compare as lists, in order, so the same attachments in another order make two
    // drafts unequal.
    return java.util.Objects.equals(sender, that.getSender())
        && java.util.Objects.equals(attachments, that.getAttachments())
        && java.util.Objects.equals(body, that.getBody());
  }

  @Override
  public int hashCode() {
    int h = 1;
    h = h * 1000003 ^ java.util.Objects.hashCode(sender);
    h = h * 1000003 ^ java.util.Objects.hashCode(attachments);
    h = h * 1000003 ^ java.util.Objects.hashCode(body);
    return h;
  }

  @Override
  public String toString() {
    return "DraftMessage{"
        + "sender=" + sender
        + ", " + "attachments=" + attachments
        + ", " + "body=" + body
        + "}";
  }

  @Override
  public DraftMessage.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder implements DraftMessage.Builder {
    private Email sender;
    private ImmutableList<Attachment> attachments;
    private String body;

    Builder() {
    }

    private Builder(DraftMessage source) {
      this.sender = source.getSender();
      this.attachments = source.getAttachments();
      this.body = source.getBody();
    }

    @Override
    public DraftMessage.Builder sender(Email sender) {
      this.sender = sender;
      return this;
    }

    @Override
    public DraftMessage.Builder attachments(ImmutableList<Attachment> attachments) {
      this.attachments = attachments;
      return this;
    }

    @Override
    public DraftMessage.Builder body(String body) {
      this.body = body;
      return this;
    }

    @Override
    public DraftMessage build() {
      // Gathers every missing name before throwing; with neither set the message reads "Missing
      // required properties: sender attachments". An empty attachments list counts as present.
      String missing = "";
      if (this.sender == null) {
        missing += " sender";
      }
      if (this.attachments == null) {
        missing += " attachments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DraftMessage(this.sender, this.attachments, this.body);
    }
  }
}
