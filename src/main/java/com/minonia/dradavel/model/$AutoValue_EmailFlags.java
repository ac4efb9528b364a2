/*
 * Holds one immutable set of message flags: eight nullable Boolean values and a nullable list of
 * user-flag strings, plus a builder that assembles them. Values are set only in the constructor.
 * The Builder's build() passes its current values to the AutoValue_EmailFlags constructor.
 * toBuilder() goes the other way: it seeds a new Builder from an existing instance so a caller can
 * change a few flags and build a fresh object. equals and hashCode read the same nine fields in
 * the same order, so instances that compare equal also hash alike.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_EmailFlags extends EmailFlags {

  /**
   * Each Boolean has three states: null, true and false are kept apart, and equals and hashCode
   * never treat null as false.
   */
  private final Boolean answered;

  private final Boolean flagged;

  /**
   * Stored as given, with no copy and no null check, so a builder and any instance built from it
   * hold the same list reference.
   */
  private final ImmutableList<String> userFlags;

  private final Boolean notJunk;

  private final Boolean draft;

  private final Boolean junk;

  private final Boolean seen;

  private final Boolean forwarded;

  private final Boolean allowImage;

  /**
   * Assigns every argument as is, with no validation, so any of the nine values may be null.
   */
  $AutoValue_EmailFlags(
      Boolean answered,
      Boolean flagged,
      ImmutableList<String> userFlags,
      Boolean notJunk,
      Boolean draft,
      Boolean junk,
      Boolean seen,
      Boolean forwarded,
      Boolean allowImage) {
    this.answered = answered;
    this.flagged = flagged;
    this.userFlags = userFlags;
    this.notJunk = notJunk;
    this.draft = draft;
    this.junk = junk;
    this.seen = seen;
    this.forwarded = forwarded;
    this.allowImage = allowImage;
  }

  /**
   * The annotation records the JSON key for this property; the getter only returns the stored
   * field.
   */
  @SerializedName("answered")
  @Override
  public Boolean getAnswered() {
    return answered;
  }

  @SerializedName("flagged")
  @Override
  public Boolean getFlagged() {
    return flagged;
  }

  @SerializedName("userFlags")
  @Override
  public ImmutableList<String> getUserFlags() {
    return userFlags;
  }

  @SerializedName("notJunk")
  @Override
  public Boolean getNotJunk() {
    return notJunk;
  }

  @SerializedName("draft")
  @Override
  public Boolean getDraft() {
    return draft;
  }

  @SerializedName("junk")
  @Override
  public Boolean getJunk() {
    return junk;
  }

  @SerializedName("seen")
  @Override
  public Boolean getSeen() {
    return seen;
  }

  @SerializedName("forwarded")
  @Override
  public Boolean getForwarded() {
    return forwarded;
  }

  @SerializedName("allowImage")
  @Override
  public Boolean getAllowImage() {
    return allowImage;
  }

  /**
   * Null fields print as the word null through string concatenation. For example, an object with
   * only seen set to true shows seen=true and null for the other eight.
   */
  @Override
  public String toString() {
    return "EmailFlags{"
        + "answered=" + answered + ", "
        + "flagged=" + flagged + ", "
        + "userFlags=" + userFlags + ", "
        + "notJunk=" + notJunk + ", "
        + "draft=" + draft + ", "
        + "junk=" + junk + ", "
        + "seen=" + seen + ", "
        + "forwarded=" + forwarded + ", "
        + "allowImage=" + allowImage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // An identity match returns at once without comparing fields.
    if (o == this) {
      return true;
    }
    // Accepts any EmailFlags, not only this class, and reads the other side through its getters,
    // so another implementation holding the same nine values compares equal.
    if (o instanceof EmailFlags) {
      EmailFlags that = (EmailFlags) o;
      // For each field, null matches only null; otherwise Boolean or ImmutableList equals decides.
      // So answered=null against answered=false yields false.
      return ((this.answered == null) ? (that.getAnswered() == null) : this.answered.equals(that.getAnswered()))
          && ((this.flagged == null) ? (that.getFlagged() == null) : this.flagged.equals(that.getFlagged()))
          && ((this.userFlags == null) ? (that.getUserFlags() == null) : this.userFlags.equals(that.getUserFlags()))
          && ((this.notJunk == null) ? (that.getNotJunk() == null) : this.notJunk.equals(that.getNotJunk()))
          && ((this.draft == null) ? (that.getDraft() == null) : this.draft.equals(that.getDraft()))
          && ((this.junk == null) ? (that.getJunk() == null) : this.junk.equals(that.getJunk()))
          && ((this.seen == null) ? (that.getSeen() == null) : this.seen.equals(that.getSeen()))
          && ((this.forwarded == null) ? (that.getForwarded() == null) : this.forwarded.equals(that.getForwarded()))
          && ((this.allowImage == null) ? (that.getAllowImage() == null) : this.allowImage.equals(that.getAllowImage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, h is multiplied by 1000003 and then XORed with the field's hash, using 0 for
    // null; the multiply makes field order matter, and int overflow wraps silently. Example: with
    // only answered=true, h = 1 * 1000003, then XOR with Boolean's 1231, before the remaining
    // rounds.
    int h = 1;
    h *= 1000003;
    h ^= (answered == null) ? 0 : this.answered.hashCode();
    h *= 1000003;
    h ^= (flagged == null) ? 0 : this.flagged.hashCode();
    h *= 1000003;
    h ^= (userFlags == null) ? 0 : this.userFlags.hashCode();
    h *= 1000003;
    h ^= (notJunk == null) ? 0 : this.notJunk.hashCode();
    h *= 1000003;
    h ^= (draft == null) ? 0 : this.draft.hashCode();
    h *= 1000003;
    h ^= (junk == null) ? 0 : this.junk.hashCode();
    h *= 1000003;
    h ^= (seen == null) ? 0 : this.seen.hashCode();
    h *= 1000003;
    h ^= (forwarded == null) ? 0 : this.forwarded.hashCode();
    h *= 1000003;
    h ^= (allowImage == null) ? 0 : this.allowImage.hashCode();
    return h;
  }

  /**
   * Copies the current values into a new Builder; later changes to that builder do not touch this
   * instance.
   */
  @Override
  public EmailFlags.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and unsynchronized; each setter overwrites one field and returns the same builder for
   * chaining. build() does not reset the state, so a second build() yields another instance with
   * the same values.
   */
  static class Builder implements EmailFlags.Builder {
    private Boolean answered;
    private Boolean flagged;
    private ImmutableList<String> userFlags;
    private Boolean notJunk;
    private Boolean draft;
    private Boolean junk;
    private Boolean seen;
    private Boolean forwarded;
    private Boolean allowImage;
    /**
     * Every field starts null, and build() does not require any setter to have been called.
     */
    Builder() {
    }
    /**
     * Reads the source through its getters, so it works with any EmailFlags implementation.
     */
    private Builder(EmailFlags source) {
      this.answered = source.getAnswered();
      this.flagged = source.getFlagged();
      this.userFlags = source.getUserFlags();
      this.notJunk = source.getNotJunk();
      this.draft = source.getDraft();
      this.junk = source.getJunk();
      this.seen = source.getSeen();
      this.forwarded = source.getForwarded();
      this.allowImage = source.getAllowImage();
    }
    @Override
    public EmailFlags.Builder answered(Boolean answered) {
      this.answered = answered;
      return this;
    }
    @Override
    public EmailFlags.Builder flagged(Boolean flagged) {
      this.flagged = flagged;
      return this;
    }
    @Override
    public EmailFlags.Builder userFlags(ImmutableList<String> userFlags) {
      this.userFlags = userFlags;
      return this;
    }
    @Override
    public EmailFlags.Builder notJunk(Boolean notJunk) {
      this.notJunk = notJunk;
      return this;
    }
    @Override
    public EmailFlags.Builder draft(Boolean draft) {
      this.draft = draft;
      return this;
    }
    @Override
    public EmailFlags.Builder junk(Boolean junk) {
      this.junk = junk;
      return this;
    }
    @Override
    public EmailFlags.Builder seen(Boolean seen) {
      this.seen = seen;
      return this;
    }
    @Override
    public EmailFlags.Builder forwarded(Boolean forwarded) {
      this.forwarded = forwarded;
      return this;
    }
    @Override
    public EmailFlags.Builder allowImage(Boolean allowImage) {
      this.allowImage = allowImage;
      return this;
    }
    @Override
    public EmailFlags build() {
      // Values are passed in the constructor's declared order. Most are Boolean, so a reordering
      // here would still compile but would swap flags.
      return new AutoValue_EmailFlags(
          this.answered,
          this.flagged,
          this.userFlags,
          this.notJunk,
          this.draft,
          this.junk,
          this.seen,
          this.forwarded,
          this.allowImage);
    }
  }

}
