/*
 * Holds two immutable attachment lists as a value object with field-wise equality, hashing and
 * text form, built through a nested Builder that requires both lists. getFileAttachments returns
 * the playable list and getInlineAttachments the non-playable one, and equals, the Builder setters
 * and the constructor all keep that same pairing.
 */
package app.messaging;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Attachment;

final class AutoValue_MessageAttachments extends MessageAttachments {

  private final ImmutableList<Attachment> playableAttachments;
  private final ImmutableList<Attachment> nonPlayableAttachments;

  private AutoValue_MessageAttachments(
      ImmutableList<Attachment> playableAttachments,
      ImmutableList<Attachment> nonPlayableAttachments) {
    this.playableAttachments = playableAttachments;
    this.nonPlayableAttachments = nonPlayableAttachments;
  }

  @Override
  public ImmutableList<Attachment> getInlineAttachments() {
    return nonPlayableAttachments;
  }

  @Override
  public ImmutableList<Attachment> getFileAttachments() {
    return playableAttachments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageAttachments) {
      MessageAttachments that = (MessageAttachments) o;
      // Compares through the other object's getters, so any MessageAttachments with equal lists in
      // the same pairing counts as equal, not only instances of this class.
      return (this.playableAttachments.equals(that.getFileAttachments()))
           && (this.nonPlayableAttachments.equals(that.getInlineAttachments()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplying between the two XORs makes the hash depend on order, so swapping the two lists
    // usually gives a different hash.
    h$ *= 1000003;
    h$ ^= this.playableAttachments.hashCode();
    h$ *= 1000003;
    h$ ^= this.nonPlayableAttachments.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "AttachmentInfo{"
         + "playableAttachments=" + playableAttachments + ", "
         + "nonPlayableAttachments=" + nonPlayableAttachments
        + "}";
  }

  static final class Builder implements MessageAttachments.Builder {
    private ImmutableList<Attachment> playableAttachments;
    private ImmutableList<Attachment> nonPlayableAttachments;
    @Override
    public MessageAttachments.Builder setInlineAttachments(ImmutableList<Attachment> value) {
      // Null is rejected at set time, so build only has to check whether each list was set at all.
      if (value == null) {
        throw new NullPointerException("Null nonPlayableAttachments");
      }
      this.nonPlayableAttachments = value;
      return this;
    }
    @Override
    public MessageAttachments.Builder setFileAttachments(ImmutableList<Attachment> value) {
      if (value == null) {
        throw new NullPointerException("Null playableAttachments");
      }
      this.playableAttachments = value;
      return this;
    }
    @Override
    public MessageAttachments build() {
      // Collects the name of each unset list so one exception reports every gap; with neither set,
      // the message ends " playableAttachments nonPlayableAttachments".
      String missing = "";
      if (this.playableAttachments == null) {
        missing += " playableAttachments";
      }
      if (this.nonPlayableAttachments == null) {
        missing += " nonPlayableAttachments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MessageAttachments(
          this.playableAttachments,
          this.nonPlayableAttachments);
    }
  }
}
