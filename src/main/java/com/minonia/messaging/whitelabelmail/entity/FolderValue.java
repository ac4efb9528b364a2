/*
 * Stores an immutable folder record, eight values from ids and type to counts and a sync value,
 * and exposes them through Folder's getters. Instances are made only by the nested builder, whose
 * build checks that id, accountId and type are set before calling the private constructor, and
 * toBuilder copies a folder back into a builder for editing. Equality and hashing cover all eight
 * values, reading the other folder through the same getters this class overrides.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class FolderValue extends Folder {

  /**
   * Read back by getUid and written by the builder's setId.
   */
  private final long id;

  /**
   * Read back by getId and written by the builder's setUid; for example setId(7) then setUid(3)
   * gives getUid() 7 and getId() 3.
   */
  private final long accountId;

  /**
   * Never null, because setType rejects null and build refuses a missing type; equals and hashCode
   * call it without a null check.
   */
  private final Type type;

  private final String path;

  private final Long messageCount;

  private final Long unreadMessageCount;

  private final Boolean folderDropTarget;

  /**
   * Read back by getParentId and written by both setParentId and lastSynced.
   */
  private final Long lastMessageSync;

  private FolderValue(
      long id,
      long accountId,
      Type type,
      String path,
      Long messageCount,
      Long unreadMessageCount,
      Boolean folderDropTarget,
      Long lastMessageSync) {
    this.id = id;
    this.accountId = accountId;
    this.type = type;
    this.path = path;
    this.messageCount = messageCount;
    this.unreadMessageCount = unreadMessageCount;
    this.folderDropTarget = folderDropTarget;
    this.lastMessageSync = lastMessageSync;
  }

  @Override
  public long getUid() {
    return this.id;
  }

  @Override
  public long getId() {
    return this.accountId;
  }

  @Override
  public Type getType() {
    return this.type;
  }

  @Override
  public String getPath() {
    return this.path;
  }

  @Override
  public Long getMessageCount() {
    return this.messageCount;
  }

  @Override
  public Long getUnreadMessageCount() {
    return this.unreadMessageCount;
  }

  @Override
  public Boolean getFolderDropTarget() {
    return this.folderDropTarget;
  }

  @Override
  public Long getParentId() {
    return this.lastMessageSync;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Folder) {
      Folder that = (Folder) o;
      // Pairs each field with the getter that returns it here, id with getUid and accountId with
      // getId, so a copy made by toBuilder and build equals its source.
      return this.id == that.getUid()
          && this.accountId == that.getId()
          && this.type.equals(that.getType())
          && (this.path == null ? that.getPath() == null : this.path.equals(that.getPath()))
          && (this.messageCount == null
              ? that.getMessageCount() == null
              : this.messageCount.equals(that.getMessageCount()))
          && (this.unreadMessageCount == null
              ? that.getUnreadMessageCount() == null
              : this.unreadMessageCount.equals(that.getUnreadMessageCount()))
          && (this.folderDropTarget == null
              ? that.getFolderDropTarget() == null
              : this.folderDropTarget.equals(that.getFolderDropTarget()))
          && (this.lastMessageSync == null
              ? that.getParentId() == null
              : this.lastMessageSync.equals(that.getParentId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into the int hash: the compound XOR keeps only the low 32 bits of id ^
    // (id >>> 32), so id 5 adds 5 while id 4294967297 adds 0, the same as id 0.
    h ^= (this.id >>> 32) ^ this.id;
    h *= 1000003;
    h ^= (this.accountId >>> 32) ^ this.accountId;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (this.path == null) ? 0 : this.path.hashCode();
    h *= 1000003;
    h ^= (this.messageCount == null) ? 0 : this.messageCount.hashCode();
    h *= 1000003;
    h ^= (this.unreadMessageCount == null) ? 0 : this.unreadMessageCount.hashCode();
    h *= 1000003;
    h ^= (this.folderDropTarget == null) ? 0 : this.folderDropTarget.hashCode();
    h *= 1000003;
    h ^= (this.lastMessageSync == null) ? 0 : this.lastMessageSync.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Folder{"
        + "id="
        + id
        + ", accountId="
        + accountId
        + ", type="
        + type
        + ", path="
        + path
        + ", messageCount="
        + messageCount
        + ", unreadMessageCount="
        + unreadMessageCount
        + ", folderDropTarget="
        + folderDropTarget
        + ", lastMessageSync="
        + lastMessageSync
        + "}";
  }

  @Override
  public FolderBuilder toBuilder() {
    return new FolderValueBuilder(this);
  }

  /**
   * Holds boxed fields so that null marks a required value that was never set.
   */
  static final class FolderValueBuilder implements Folder.FolderBuilder {
    private Long id;
    private Long accountId;
    private Type type;
    private String path;
    private Long messageCount;
    private Long unreadMessageCount;
    private Boolean folderDropTarget;
    private Long lastMessageSync;

    FolderValueBuilder() {}

    /**
     * Copies every value from the source through its getters; for a FolderValue source, build then
     * succeeds because id and accountId come from primitives and type was already checked.
     */
    private FolderValueBuilder(Folder source) {
      this.id = source.getUid();
      this.accountId = source.getId();
      this.type = source.getType();
      this.path = source.getPath();
      this.messageCount = source.getMessageCount();
      this.unreadMessageCount = source.getUnreadMessageCount();
      this.folderDropTarget = source.getFolderDropTarget();
      this.lastMessageSync = source.getParentId();
    }

    @Override
    public FolderBuilder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public FolderBuilder setUid(long accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public FolderBuilder setType(Type type) {
      // Fails at once rather than at build time, so a null type never reaches an instance.
      if (type == null) throw new NullPointerException("Null type");
      this.type = type;
      return this;
    }

    @Override
    public FolderBuilder path(String path) {
      this.path = path;
      return this;
    }

    @Override
    public FolderBuilder messageCount(Long messageCount) {
      this.messageCount = messageCount;
      return this;
    }

    @Override
    public FolderBuilder unreadMessageCount(Long unreadMessageCount) {
      this.unreadMessageCount = unreadMessageCount;
      return this;
    }

    @Override
    public FolderBuilder folderDropTarget(Boolean folderDropTarget) {
      this.folderDropTarget = folderDropTarget;
      return this;
    }

    @Override
    public FolderBuilder setParentId(Long lastMessageSync) {
      this.lastMessageSync = lastMessageSync;
      return this;
    }

    /**
     * Writes the same field as setParentId, so whichever of the two is called last wins.
     */
    @Override
    public FolderBuilder lastSynced(Long lastSynced) {
      return setParentId(lastSynced);
    }

    @Override
    public Folder build() {
      // Collects every missing required name before failing, so a builder with only type set
      // throws with the message Missing required properties: id accountId.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.accountId == null) {
        missing += " accountId";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes id and accountId, which the checks above keep from being null.
      return new FolderValue(
          this.id,
          this.accountId,
          this.type,
          this.path,
          this.messageCount,
          this.unreadMessageCount,
          this.folderDropTarget,
          this.lastMessageSync);
    }
  }
}
