/*
 * Records what a filter does with a message: copy or move to a folder, forward to an address, and
 * the discard, stop and markAsRead flags. Each of the six values may be null, so an unset action
 * stays distinct from an explicit false. Equality, hashing and toString cover all six, and the
 * nested Builder or toBuilder() produces new instances.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MailFilterActions extends MailFilterActions {

  private final String copyToFolder;
  /**
   * The three flags are boxed Booleans, so null, TRUE and FALSE are three distinct states. Their
   * hash codes, 1231 for true and 1237 for false, feed hashCode.
   */
  private final Boolean discard;
  private final Boolean stop;
  private final String moveToFolder;
  private final String forwardToEmail;
  private final Boolean markAsRead;

  /**
   * No argument is checked, so nulls and empty strings are stored as given.
   */
  $AutoValue_MailFilterActions(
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
  @Override public String getCopyToFolder() {
    return copyToFolder;
  }

  @SerializedName("discard")
  @Override public Boolean getDiscard() {
    return discard;
  }

  @SerializedName("stop")
  @Override public Boolean getStop() {
    return stop;
  }

  @SerializedName("moveToFolder")
  @Override public String getMoveToFolder() {
    return moveToFolder;
  }

  @SerializedName("forwardToEmail")
  @Override public String getForwardToEmail() {
    return forwardToEmail;
  }

  @SerializedName("markAsRead")
  @Override public Boolean getMarkAsRead() {
    return markAsRead;
  }

  @Override
  public String toString() {
    // Example: an object with only markAsRead=true prints MailFilterActions{copyToFolder=null,
    // discard=null, stop=null, moveToFolder=null, forwardToEmail=null, markAsRead=true}.
    return "MailFilterActions{"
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
    if (o instanceof MailFilterActions) {
      MailFilterActions that = (MailFilterActions) o;
      // All six comparisons must hold. Because && short-circuits, the first differing field ends
      // the check, and the remaining getters on that are not called.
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
    int h = 1;
    h *= 1000003;
    // A set flag and an unset one differ here: discard=false XORs in 1237 while discard=null XORs
    // in 0. This matches equals, which also treats the two as different.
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

  @Override
  public MailFilterActions.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailFilterActions.Builder {
    private String copyToFolder;
    private Boolean discard;
    private Boolean stop;
    private String moveToFolder;
    private String forwardToEmail;
    private Boolean markAsRead;
    Builder() {
    }
    /**
     * Reads the source through its getters, so any MailFilterActions can seed a Builder, and later
     * setters on the Builder leave the source untouched.
     */
    private Builder(MailFilterActions source) {
      this.copyToFolder = source.getCopyToFolder();
      this.discard = source.getDiscard();
      this.stop = source.getStop();
      this.moveToFolder = source.getMoveToFolder();
      this.forwardToEmail = source.getForwardToEmail();
      this.markAsRead = source.getMarkAsRead();
    }
    @Override
    public MailFilterActions.Builder copyToFolder(String copyToFolder) {
      this.copyToFolder = copyToFolder;
      return this;
    }
    @Override
    public MailFilterActions.Builder discard(Boolean discard) {
      this.discard = discard;
      return this;
    }
    @Override
    public MailFilterActions.Builder stop(Boolean stop) {
      this.stop = stop;
      return this;
    }
    @Override
    public MailFilterActions.Builder moveToFolder(String moveToFolder) {
      this.moveToFolder = moveToFolder;
      return this;
    }
    @Override
    public MailFilterActions.Builder forwardToEmail(String forwardToEmail) {
      this.forwardToEmail = forwardToEmail;
      return this;
    }
    @Override
    public MailFilterActions.Builder markAsRead(Boolean markAsRead) {
      this.markAsRead = markAsRead;
      return this;
    }
    @Override
    public MailFilterActions build() {
      // The Strings copyToFolder, moveToFolder and forwardToEmail are interleaved with Booleans,
      // and any two of them could be swapped without a compile error, so this exact order matters.
      // Nothing stops building with every action null.
      return new AutoValue_MailFilterActions(
          this.copyToFolder,
          this.discard,
          this.stop,
          this.moveToFolder,
          this.forwardToEmail,
          this.markAsRead);
    }
  }

}
