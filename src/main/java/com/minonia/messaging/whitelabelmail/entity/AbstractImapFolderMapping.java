/*
 * Maps the sent, trash, drafts and junk folders to folder names as an immutable value. It is
 * staged through the nested builder and created by build, with equals, hashCode and toString over
 * all four names.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class AbstractImapFolderMapping extends ImapFolderMapping {
  private final String sent;
  private final String trash;
  private final String drafts;
  private final String junk;

  /**
   * All four parameters are Strings, so a caller passing them out of order still compiles; build
   * depends on this exact order.
   */
  AbstractImapFolderMapping(String sent, String trash, String drafts, String junk) {
    this.sent = sent;
    this.trash = trash;
    this.drafts = drafts;
    this.junk = junk;
  }

  @java.lang.Override
  public String getDrafts() {
    return drafts;
  }

  @java.lang.Override
  public String getJunk() {
    return junk;
  }

  @java.lang.Override
  public String getSent() {
    return sent;
  }

  @java.lang.Override
  public String getTrash() {
    return trash;
  }

  @java.lang.Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImapFolderMapping) {
      ImapFolderMapping that = (ImapFolderMapping) o;
      // Compares through the other object's getters, so any ImapFolderMapping can match. Names
      // compare with String.equals, which is case-sensitive, and a null name matches only null.
      return (sent == null ? that.getSent() == null : sent.equals(that.getSent()))
          && (trash == null ? that.getTrash() == null : trash.equals(that.getTrash()))
          && (drafts == null ? that.getDrafts() == null : drafts.equals(that.getDrafts()))
          && (junk == null ? that.getJunk() == null : junk.equals(that.getJunk()));
    }
    return false;
  }

  @java.lang.Override
  public int hashCode() {
    // Folds sent, trash, drafts and junk in that order, each by multiplying by 1000003 and XORing
    // its hash, or 0 for null. The order matches equals, so equal mappings hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (sent == null) ? 0 : sent.hashCode();
    h *= 1000003;
    h ^= (trash == null) ? 0 : trash.hashCode();
    h *= 1000003;
    h ^= (drafts == null) ? 0 : drafts.hashCode();
    h *= 1000003;
    h ^= (junk == null) ? 0 : junk.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    return "ImapFolderMapping{sent=" + sent + ", trash=" + trash + ", drafts=" + drafts + ", junk=" + junk + "}";
  }


  /** Builder for {@link ImapFolderMapping}. */
  static class AbstractImapFolderMappingBuilder implements ImapFolderMapping.ImapFolderMappingBuilder {
    private java.lang.String sent;
    private java.lang.String trash;
    private java.lang.String drafts;
    private java.lang.String junk;

    /**
     * Setters may be called in any order and more than once; the last value set wins.
     */
    @java.lang.Override
    public ImapFolderMapping.ImapFolderMappingBuilder junk(String junk) {
      this.junk = junk;
      return this;
    }


    @java.lang.Override
    public ImapFolderMapping.ImapFolderMappingBuilder trash(String trash) {
      this.trash = trash;
      return this;
    }


    @java.lang.Override
    public ImapFolderMapping build() {
      // Order must stay sent, trash, drafts, junk to match the constructor; a folder name never
      // set passes as null unchecked.
      return new AutoValue_ImapFolderMapping(

          sent,

          trash,

          drafts,

          junk);
    }


    @java.lang.Override
    public ImapFolderMapping.ImapFolderMappingBuilder sent(String sent) {
      this.sent = sent;
      return this;
    }


    @java.lang.Override
    public ImapFolderMapping.ImapFolderMappingBuilder drafts(String drafts) {
      this.drafts = drafts;
      return this;
    }

  }
}
