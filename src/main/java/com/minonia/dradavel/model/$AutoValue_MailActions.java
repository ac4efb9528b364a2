/*
 * Describes actions for a mail as six nullable values, held immutably with a builder. They are
 * target folders for copy and move, a forwarding address, and switches for discard, stop and
 * mark-as-read. The constructor fixes the values. toBuilder() copies them into a Builder for
 * edits, and build() passes them back through the AutoValue_MailActions constructor. Nothing here
 * checks that the values fit together; for example, discard set alongside moveToFolder is stored
 * as given.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MailActions extends MailActions {

  private final String copyToFolder;

  /**
   * Null, true and false stay distinct, and equals treats null and false as different values.
   */
  private final Boolean discard;

  private final Boolean stop;

  private final String moveToFolder;

  private final String forwardToEmail;

  private final Boolean markAsRead;

  /**
   * No validation: empty or null folder names and addresses are kept as passed.
   */
  $AutoValue_MailActions(
      String copyToFolder,
      Boolean discard,
      Boolean stop,
      String moveToFolder,
      String forwardToEmail,
      Boolean markAsRead) {
    this.copyToFolder = copyToFolder;
    this.discard = discard;
    this.stop = stop;
    this.moveToFolder = moveToFolder;
    this.forwardToEmail = forwardToEmail;
    this.markAsRead = markAsRead;
  }

  @SerializedName("copyToFolder")
  @Override
  public String getCopyToFolder() {
    return copyToFolder;
  }

  @SerializedName("discard")
  @Override
  public Boolean getDiscard() {
    return discard;
  }

  @SerializedName("stop")
  @Override
  public Boolean getStop() {
    return stop;
  }

  @SerializedName("moveToFolder")
  @Override
  public String getMoveToFolder() {
    return moveToFolder;
  }

  @SerializedName("forwardToEmail")
  @Override
  public String getForwardToEmail() {
    return forwardToEmail;
  }

  @SerializedName("markAsRead")
  @Override
  public Boolean getMarkAsRead() {
    return markAsRead;
  }

  /**
   * Fields print in declaration order, and null ones print as null.
   */
  @Override
  public String toString() {
    return "MailActions{"
        + "copyToFolder=" + copyToFolder + ", "
        + "discard=" + discard + ", "
        + "stop=" + stop + ", "
        + "moveToFolder=" + moveToFolder + ", "
        + "forwardToEmail=" + forwardToEmail + ", "
        + "markAsRead=" + markAsRead
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any MailActions through its getters, so two implementations holding the
    // same six values are equal.
    if (o instanceof MailActions) {
      MailActions that = (MailActions) o;
      return ((this.copyToFolder == null) ? (that.getCopyToFolder() == null) : this.copyToFolder.equals(that.getCopyToFolder()))
          && ((this.discard == null) ? (that.getDiscard() == null) : this.discard.equals(that.getDiscard()))
          && ((this.stop == null) ? (that.getStop() == null) : this.stop.equals(that.getStop()))
          && ((this.moveToFolder == null) ? (that.getMoveToFolder() == null) : this.moveToFolder.equals(that.getMoveToFolder()))
          && ((this.forwardToEmail == null) ? (that.getForwardToEmail() == null) : this.forwardToEmail.equals(that.getForwardToEmail()))
          && ((this.markAsRead == null) ? (that.getMarkAsRead() == null) : this.markAsRead.equals(that.getMarkAsRead()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Field order matters: because h is multiplied by 1000003 before each XOR, discard=true with
    // stop=null hashes differently from discard=null with stop=true, even though each true adds
    // Boolean's 1231.
    int h = 1;
    h *= 1000003;
    h ^= (copyToFolder == null) ? 0 : this.copyToFolder.hashCode();
    h *= 1000003;
    h ^= (discard == null) ? 0 : this.discard.hashCode();
    h *= 1000003;
    h ^= (stop == null) ? 0 : this.stop.hashCode();
    h *= 1000003;
    h ^= (moveToFolder == null) ? 0 : this.moveToFolder.hashCode();
    h *= 1000003;
    h ^= (forwardToEmail == null) ? 0 : this.forwardToEmail.hashCode();
    h *= 1000003;
    h ^= (markAsRead == null) ? 0 : this.markAsRead.hashCode();
    return h;
  }

  /**
   * Returns a Builder pre-filled with this instance's values; the original stays unchanged.
   */
  @Override
  public MailActions.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and not synchronized; each setter replaces one value and returns this for chaining.
   * build() leaves the state in place, so the builder can be reused.
   */
  static class Builder implements MailActions.Builder {
    private String copyToFolder;
    private Boolean discard;
    private Boolean stop;
    private String moveToFolder;
    private String forwardToEmail;
    private Boolean markAsRead;
    /**
     * Every field starts null, and build() does not require any setter.
     */
    Builder() {
    }
    /**
     * Reads the source through its getters, so any MailActions implementation can seed a builder.
     */
    private Builder(MailActions source) {
      this.copyToFolder = source.getCopyToFolder();
      this.discard = source.getDiscard();
      this.stop = source.getStop();
      this.moveToFolder = source.getMoveToFolder();
      this.forwardToEmail = source.getForwardToEmail();
      this.markAsRead = source.getMarkAsRead();
    }
    @Override
    public MailActions.Builder copyToFolder(String copyToFolder) {
      this.copyToFolder = copyToFolder;
      return this;
    }
    @Override
    public MailActions.Builder discard(Boolean discard) {
      this.discard = discard;
      return this;
    }
    @Override
    public MailActions.Builder stop(Boolean stop) {
      this.stop = stop;
      return this;
    }
    @Override
    public MailActions.Builder moveToFolder(String moveToFolder) {
      this.moveToFolder = moveToFolder;
      return this;
    }
    @Override
    public MailActions.Builder forwardToEmail(String forwardToEmail) {
      this.forwardToEmail = forwardToEmail;
      return this;
    }
    @Override
    public MailActions.Builder markAsRead(Boolean markAsRead) {
      this.markAsRead = markAsRead;
      return this;
    }
    @Override
    public MailActions build() {
      // Arguments follow the constructor order. The three String values could be swapped among
      // themselves, and likewise the three Boolean values, without a compile error, so keep both
      // lists aligned.
      return new AutoValue_MailActions(
          this.copyToFolder,
          this.discard,
          this.stop,
          this.moveToFolder,
          this.forwardToEmail,
          this.markAsRead);
    }
  }

}
