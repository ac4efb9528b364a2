/*
 * Holds two attachment lists, embedded and other, as one immutable value. The Builder is the only
 * way to create it: each setter rejects a null list, and build refuses to run until both lists are
 * set. Equality, hash and text form all use both lists.
 */
package app.media;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Attachment;

/** The value class AutoValue generates for MediaAttachments: both lists are required. */
final class AutoValue_MediaAttachments extends MediaAttachments {
  private final ImmutableList<Attachment> embeddedAttachments;
  private final ImmutableList<Attachment> otherAttachments;

  private AutoValue_MediaAttachments(
      ImmutableList<Attachment> embeddedAttachments, ImmutableList<Attachment> otherAttachments) {
    this.embeddedAttachments = embeddedAttachments;
    this.otherAttachments = otherAttachments;
  }

  @Override
  public ImmutableList<Attachment> getEmbeddedAttachments() {
    return embeddedAttachments;
  }

  @Override
  public ImmutableList<Attachment> getOtherAttachments() {
    return otherAttachments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MediaAttachments implementation is compared through its getters, so two implementations
    // with equal lists are equal.
    if (o instanceof MediaAttachments) {
      MediaAttachments that = (MediaAttachments) o;
      return embeddedAttachments.equals(that.getEmbeddedAttachments())
          && otherAttachments.equals(that.getOtherAttachments());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, list hashes 2 and 7 give (2 * 1000003) ^ 7 = 2000006 ^ 7 = 2000001. Because
    // only the first hash is multiplied, swapping the lists usually changes the result.
    return (embeddedAttachments.hashCode() * 1000003) ^ otherAttachments.hashCode();
  }

  @Override
  public String toString() {
    return "MediaAttachments{embeddedAttachments=" + embeddedAttachments
        + ", otherAttachments=" + otherAttachments + "}";
  }

  static final class Builder implements MediaAttachments.MediaAttachmentsBuilder {
    private ImmutableList<Attachment> embeddedAttachments;
    private ImmutableList<Attachment> otherAttachments;

    @Override
    public MediaAttachments.MediaAttachmentsBuilder setEmbeddedAttachments(ImmutableList<Attachment> value) {
      // A null is rejected at the setter, so the error points at the caller instead of at build.
      if (value == null) {
        throw new NullPointerException("Null embeddedAttachments");
      }
      this.embeddedAttachments = value;
      return this;
    }

    @Override
    public MediaAttachments.MediaAttachmentsBuilder setOtherAttachments(ImmutableList<Attachment> value) {
      if (value == null) {
        throw new NullPointerException("Null otherAttachments");
      }
      this.otherAttachments = value;
      return this;
    }

    @Override
    public MediaAttachments build() {
      // All missing names are collected before throwing, so with neither list set the message is
      // "Missing required properties: embeddedAttachments otherAttachments".
      String missing = "";
      if (embeddedAttachments == null) {
        missing += " embeddedAttachments";
      }
      if (otherAttachments == null) {
        missing += " otherAttachments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MediaAttachments(embeddedAttachments, otherAttachments);
    }
  }
}
