package app.media;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Attachment;

final class AutoValue_MediaAttachments extends MediaAttachments {
  private final ImmutableList<Attachment> embeddedAttachments;
  private final ImmutableList<Attachment> otherAttachments;

  private AutoValue_MediaAttachments(ImmutableList<Attachment> embeddedAttachments,
      ImmutableList<Attachment> otherAttachments) {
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
    if (o instanceof MediaAttachments) {
      MediaAttachments that = (MediaAttachments) o;
      return embeddedAttachments.equals(that.getEmbeddedAttachments())
          && otherAttachments.equals(that.getOtherAttachments());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (1000003 ^ embeddedAttachments.hashCode()) * 1000003 ^ otherAttachments.hashCode();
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
    public MediaAttachments.MediaAttachmentsBuilder setEmbeddedAttachments(ImmutableList<Attachment> embeddedAttachments) {
      if (embeddedAttachments == null) {
        throw new NullPointerException("Null embeddedAttachments");
      }
      this.embeddedAttachments = embeddedAttachments;
      return this;
    }

    @Override
    public MediaAttachments.MediaAttachmentsBuilder setOtherAttachments(ImmutableList<Attachment> otherAttachments) {
      if (otherAttachments == null) {
        throw new NullPointerException("Null otherAttachments");
      }
      this.otherAttachments = otherAttachments;
      return this;
    }

    @Override
    public MediaAttachments build() {
      if (embeddedAttachments == null || otherAttachments == null) {
        throw new IllegalStateException("Missing required properties:"
            + (embeddedAttachments == null ? " embeddedAttachments" : "")
            + (otherAttachments == null ? " otherAttachments" : ""));
      }
      return new AutoValue_MediaAttachments(embeddedAttachments, otherAttachments);
    }
  }
}
