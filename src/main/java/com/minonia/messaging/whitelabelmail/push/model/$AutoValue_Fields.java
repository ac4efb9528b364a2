/*
 * Holds the eight properties of a push message's Fields as immutable references and gives them
 * value semantics: equals and hashCode cover all eight in one fixed order, and toString lists
 * them. Values are made through the nested Builder, whose build() passes its current properties to
 * the AutoValue_Fields subclass. toBuilder() goes the other way, copying a value's properties into
 * a fresh Builder. No property is checked, so any of them may be null.
 */
package com.minonia.messaging.whitelabelmail.push.model;

import com.minonia.messaging.whitelabelmail.entity.Folder;

/**
 * Fields, accessors, equals, hashCode and builder of Fields (AutoValue's output for it); AutoValue_Fields adds the Gson adapter.
 */
abstract class $AutoValue_Fields extends Fields {
  private final String folderName;
  private final Folder.Type folderType;
  private final Integer uid;
  private final String subject;
  private final String from;
  private final String firstLine;
  private final Integer unreadInFolder;
  private final Integer unreadTotal;

  /**
   * Stores the arguments as given, without checks; since the class is abstract, it runs only
   * through a subclass constructor such as the one Builder.build() calls.
   */
  $AutoValue_Fields(String folderName, Folder.Type folderType, Integer uid, String subject, String from, String firstLine, Integer unreadInFolder, Integer unreadTotal) {
    this.folderName = folderName;
    this.folderType = folderType;
    this.uid = uid;
    this.subject = subject;
    this.from = from;
    this.firstLine = firstLine;
    this.unreadInFolder = unreadInFolder;
    this.unreadTotal = unreadTotal;
  }

  @Override
  public String getFolderName() {
    return folderName;
  }

  @Override
  public Folder.Type getFolderType() {
    return folderType;
  }

  @Override
  public Integer getUid() {
    return uid;
  }

  @Override
  public String getSubject() {
    return subject;
  }

  @Override
  public String getFrom() {
    return from;
  }

  @Override
  public String getFirstLine() {
    return firstLine;
  }

  @Override
  public Integer getUnreadInFolder() {
    return unreadInFolder;
  }

  @Override
  public Integer getUnreadTotal() {
    return unreadTotal;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Fields, not just this class, and reads the other side through its getters; each
    // pair goes through Objects.equals, so two nulls count as equal.
    if (!(o instanceof Fields)) {
      return false;
    }
    Fields that = (Fields) o;
    return java.util.Objects.equals(folderName, that.getFolderName())
        && java.util.Objects.equals(folderType, that.getFolderType())
        && java.util.Objects.equals(uid, that.getUid())
        && java.util.Objects.equals(subject, that.getSubject())
        && java.util.Objects.equals(from, that.getFrom())
        && java.util.Objects.equals(firstLine, that.getFirstLine())
        && java.util.Objects.equals(unreadInFolder, that.getUnreadInFolder())
        && java.util.Objects.equals(unreadTotal, that.getUnreadTotal());
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and XORs in the next property's hash, with
    // null giving 0. With folderName null, the first step gives 1 * 1000003 ^ 0 = 1000003; later
    // products wrap on int overflow. The order matches equals, so equal values give equal hashes.
    int h = 1;
    h = h * 1000003 ^ java.util.Objects.hashCode(folderName);
    h = h * 1000003 ^ java.util.Objects.hashCode(folderType);
    h = h * 1000003 ^ java.util.Objects.hashCode(uid);
    h = h * 1000003 ^ java.util.Objects.hashCode(subject);
    h = h * 1000003 ^ java.util.Objects.hashCode(from);
    h = h * 1000003 ^ java.util.Objects.hashCode(firstLine);
    h = h * 1000003 ^ java.util.Objects.hashCode(unreadInFolder);
    h = h * 1000003 ^ java.util.Objects.hashCode(unreadTotal);
    return h;
  }

  @Override
  public String toString() {
    // Null properties print as the word null, e.g. Fields{folderName=null, ...}.
    return "Fields{"
        + "folderName=" + folderName
        + ", folderType=" + folderType
        + ", uid=" + uid
        + ", subject=" + subject
        + ", from=" + from
        + ", firstLine=" + firstLine
        + ", unreadInFolder=" + unreadInFolder
        + ", unreadTotal=" + unreadTotal
        + "}";
  }

  @Override
  public Fields.Builder toBuilder() {
    // Changes made through the returned builder produce a new value and leave this one untouched.
    return new Builder(this);
  }

  /**
   * Mutable holder whose fields start as null; each setter returns the same builder so calls
   * chain, and build() may be called repeatedly, each time making a new value from the current
   * fields.
   */
  static final class Builder implements Fields.Builder {
    private String folderName;
    private Folder.Type folderType;
    private Integer uid;
    private String subject;
    private String from;
    private String firstLine;
    private Integer unreadInFolder;
    private Integer unreadTotal;

    Builder() {
    }

    /**
     * Reads through the getters, so any Fields implementation can seed a builder.
     */
    private Builder(Fields source) {
      this.folderName = source.getFolderName();
      this.folderType = source.getFolderType();
      this.uid = source.getUid();
      this.subject = source.getSubject();
      this.from = source.getFrom();
      this.firstLine = source.getFirstLine();
      this.unreadInFolder = source.getUnreadInFolder();
      this.unreadTotal = source.getUnreadTotal();
    }

    @Override
    public Fields.Builder folderName(String folderName) {
      this.folderName = folderName;
      return this;
    }

    @Override
    public Fields.Builder folderType(Folder.Type folderType) {
      this.folderType = folderType;
      return this;
    }

    @Override
    public Fields.Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public Fields.Builder subject(String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public Fields.Builder from(String from) {
      this.from = from;
      return this;
    }

    @Override
    public Fields.Builder firstLine(String firstLine) {
      this.firstLine = firstLine;
      return this;
    }

    @Override
    public Fields.Builder unreadInFolder(Integer unreadInFolder) {
      this.unreadInFolder = unreadInFolder;
      return this;
    }

    @Override
    public Fields.Builder unreadTotal(Integer unreadTotal) {
      this.unreadTotal = unreadTotal;
      return this;
    }

    @Override
    public Fields build() {
      // No property is required, so an untouched builder builds a value whose getters all return
      // null.
      return new AutoValue_Fields(this.folderName, this.folderType, this.uid, this.subject, this.from, this.firstLine, this.unreadInFolder, this.unreadTotal);
    }
  }
}
