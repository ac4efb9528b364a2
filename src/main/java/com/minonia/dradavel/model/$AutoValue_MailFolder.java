/*
 * Holds one mail folder's properties as an immutable value: drop, drag and containment flags,
 * path, name, type strings, a status record and a list of child folders, so a folder tree is a
 * tree of these values. Instances come from Builder.build, or from toBuilder on an existing value,
 * which copies every property into a new mutable Builder for editing and rebuilding. equals,
 * hashCode and toString all walk the properties in the same fixed order, and through subfolders
 * they descend into the whole child tree.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

/**
 * A strongly-typed model object for mail folder information.
 */
abstract class $AutoValue_MailFolder extends MailFolder {

  /**
   * Every property is a boxed or reference type, so each may be null; nothing here rejects null,
   * and the methods below treat null as a distinct value.
   */
  private final Boolean messageDropTarget;
  private final String path;
  private final ImmutableList<String> types;
  private final Boolean draggable;
  private final Boolean folderDropTarget;
  private final String name;
  private final Boolean canHoldFolders;
  /**
   * Child folders of the same type; an ImmutableList cannot be altered after construction, so the
   * nested tree stays fixed once built.
   */
  private final ImmutableList<MailFolder> subfolders;
  private final String type;
  private final Boolean canHoldMessages;
  private final MailFolderStatus status;

  /**
   * Stores each argument as given, with no copying or checks; the parameter order must match the
   * positional order that Builder.build uses.
   */
  $AutoValue_MailFolder(
      Boolean messageDropTarget,
      String path,
      ImmutableList<String> types,
      Boolean draggable,
      Boolean folderDropTarget,
      String name,
      Boolean canHoldFolders,
      ImmutableList<MailFolder> subfolders,
      String type,
      Boolean canHoldMessages,
      MailFolderStatus status) {
    this.messageDropTarget = messageDropTarget;
    this.path = path;
    this.types = types;
    this.draggable = draggable;
    this.folderDropTarget = folderDropTarget;
    this.name = name;
    this.canHoldFolders = canHoldFolders;
    this.subfolders = subfolders;
    this.type = type;
    this.canHoldMessages = canHoldMessages;
    this.status = status;
  }

  @SerializedName("messageDropTarget")
  @Override
  public Boolean getMessageDropTarget() {
    return messageDropTarget;
  }

  @SerializedName("path")
  @Override
  public String getPath() {
    return path;
  }

  @SerializedName("types")
  @Override
  public ImmutableList<String> getTypes() {
    return types;
  }

  @SerializedName("draggable")
  @Override
  public Boolean getDraggable() {
    return draggable;
  }

  @SerializedName("folderDropTarget")
  @Override
  public Boolean getFolderDropTarget() {
    return folderDropTarget;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("canHoldFolders")
  @Override
  public Boolean getCanHoldFolders() {
    return canHoldFolders;
  }

  @SerializedName("subfolders")
  @Override
  public ImmutableList<MailFolder> getSubfolders() {
    return subfolders;
  }

  @SerializedName("type")
  @Override
  public String getType() {
    return type;
  }

  @SerializedName("canHoldMessages")
  @Override
  public Boolean getCanHoldMessages() {
    return canHoldMessages;
  }

  @SerializedName("status")
  @Override
  public MailFolderStatus getStatus() {
    return status;
  }

  @Override
  public String toString() {
    // Prints all eleven properties in declaration order; subfolders and status print through their
    // own toString, so a deep tree yields one long nested string.
    return "MailFolder{"
        + "messageDropTarget=" + messageDropTarget + ", "
        + "path=" + path + ", "
        + "types=" + types + ", "
        + "draggable=" + draggable + ", "
        + "folderDropTarget=" + folderDropTarget + ", "
        + "name=" + name + ", "
        + "canHoldFolders=" + canHoldFolders + ", "
        + "subfolders=" + subfolders + ", "
        + "type=" + type + ", "
        + "canHoldMessages=" + canHoldMessages + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MailFolder, not only this class, and reads the other side through its getters,
    // so an instance of another MailFolder subclass with equal properties compares equal.
    if (o instanceof MailFolder) {
      MailFolder that = (MailFolder) o;
      // Each property is compared null-safely: two nulls match, a null against a value fails, and
      // otherwise equals decides; the subfolders comparison recurses through every child folder
      // and its status.
      return ((this.messageDropTarget == null) ? (that.getMessageDropTarget() == null) : this.messageDropTarget.equals(that.getMessageDropTarget()))
           && ((this.path == null) ? (that.getPath() == null) : this.path.equals(that.getPath()))
           && ((this.types == null) ? (that.getTypes() == null) : this.types.equals(that.getTypes()))
           && ((this.draggable == null) ? (that.getDraggable() == null) : this.draggable.equals(that.getDraggable()))
           && ((this.folderDropTarget == null) ? (that.getFolderDropTarget() == null) : this.folderDropTarget.equals(that.getFolderDropTarget()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.canHoldFolders == null) ? (that.getCanHoldFolders() == null) : this.canHoldFolders.equals(that.getCanHoldFolders()))
           && ((this.subfolders == null) ? (that.getSubfolders() == null) : this.subfolders.equals(that.getSubfolders()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.canHoldMessages == null) ? (that.getCanHoldMessages() == null) : this.canHoldMessages.equals(that.getCanHoldMessages()))
           && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes properties in the same order as equals: multiply by 1000003, then XOR in the property
    // hash, using 0 for null, so equal values give equal hashes; int overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (messageDropTarget == null) ? 0 : this.messageDropTarget.hashCode();
    h$ *= 1000003;
    h$ ^= (path == null) ? 0 : this.path.hashCode();
    h$ *= 1000003;
    h$ ^= (types == null) ? 0 : this.types.hashCode();
    h$ *= 1000003;
    h$ ^= (draggable == null) ? 0 : this.draggable.hashCode();
    h$ *= 1000003;
    h$ ^= (folderDropTarget == null) ? 0 : this.folderDropTarget.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : this.name.hashCode();
    h$ *= 1000003;
    h$ ^= (canHoldFolders == null) ? 0 : this.canHoldFolders.hashCode();
    h$ *= 1000003;
    h$ ^= (subfolders == null) ? 0 : this.subfolders.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    h$ *= 1000003;
    h$ ^= (canHoldMessages == null) ? 0 : this.canHoldMessages.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : this.status.hashCode();
    return h$;
  }

  @Override
  public MailFolder.Builder toBuilder() {
    // Starts a Builder pre-filled from this value; changes made to that builder leave this
    // instance untouched.
    return new Builder(this);
  }

  /**
   * Mutable holder whose setters each overwrite one property and return the same builder for
   * chaining; any property that is never set stays null.
   */
  static class Builder implements MailFolder.Builder {
    private Boolean messageDropTarget;
    private String path;
    private ImmutableList<String> types;
    private Boolean draggable;
    private Boolean folderDropTarget;
    private String name;
    private Boolean canHoldFolders;
    private ImmutableList<MailFolder> subfolders;
    private String type;
    private Boolean canHoldMessages;
    private MailFolderStatus status;

    Builder() {
    }

    /**
     * Copies references from source rather than contents, so the built value shares its lists and
     * status object with the source value.
     */
    private Builder(MailFolder source) {
      this.messageDropTarget = source.getMessageDropTarget();
      this.path = source.getPath();
      this.types = source.getTypes();
      this.draggable = source.getDraggable();
      this.folderDropTarget = source.getFolderDropTarget();
      this.name = source.getName();
      this.canHoldFolders = source.getCanHoldFolders();
      this.subfolders = source.getSubfolders();
      this.type = source.getType();
      this.canHoldMessages = source.getCanHoldMessages();
      this.status = source.getStatus();
    }

    @Override
    public MailFolder.Builder messageDropTarget(Boolean messageDropTarget) {
      this.messageDropTarget = messageDropTarget;
      return this;
    }

    @Override
    public MailFolder.Builder path(String path) {
      this.path = path;
      return this;
    }

    @Override
    public MailFolder.Builder types(ImmutableList<String> types) {
      this.types = types;
      return this;
    }

    @Override
    public MailFolder.Builder draggable(Boolean draggable) {
      this.draggable = draggable;
      return this;
    }

    @Override
    public MailFolder.Builder folderDropTarget(Boolean folderDropTarget) {
      this.folderDropTarget = folderDropTarget;
      return this;
    }

    @Override
    public MailFolder.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MailFolder.Builder canHoldFolders(Boolean canHoldFolders) {
      this.canHoldFolders = canHoldFolders;
      return this;
    }

    @Override
    public MailFolder.Builder subfolders(ImmutableList<MailFolder> subfolders) {
      this.subfolders = subfolders;
      return this;
    }

    @Override
    public MailFolder.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public MailFolder.Builder canHoldMessages(Boolean canHoldMessages) {
      this.canHoldMessages = canHoldMessages;
      return this;
    }

    @Override
    public MailFolder.Builder status(MailFolderStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public MailFolder build() {
      // No property is checked here, so unset values reach the new instance as null; each call
      // returns a new object, and the builder keeps its values for further calls.
      return new AutoValue_MailFolder(
          this.messageDropTarget,
          this.path,
          this.types,
          this.draggable,
          this.folderDropTarget,
          this.name,
          this.canHoldFolders,
          this.subfolders,
          this.type,
          this.canHoldMessages,
          this.status);
    }
  }

}
