/*
 * Immutable value object for one folder row, built only through the nested Builder, holding a
 * FolderId, optional name and path, three int values, a long count, a loading flag and a
 * Folder.Type. Getter and setter names differ from field names: setChildCount fills folderLevel,
 * setIconResId fills icon, setMessageCount fills unreadCount, setDepth fills order and setLoading
 * fills image, and each getter returns the field its setter filled. equals, hashCode and toString
 * cover all nine values.
 */
package com.minonia.messaging.whitelabelmail.ui.folder;

import com.minonia.messaging.whitelabelmail.entity.Folder;

final class AutoValue_FolderUIItem extends FolderUIItem {

  /**
   * Never null here: the builder rejects a null argument and build refuses to run without it.
   */
  private final FolderId folderId;

  /**
   * Name and path may be null, because build does not require them; equals and hashCode handle
   * null for both.
   */
  private final String name;

  private final String path;

  private final int folderLevel;

  private final int icon;

  private final long unreadCount;

  private final int order;

  private final boolean image;

  private final Folder.Type type;

  private AutoValue_FolderUIItem(
      FolderId folderId,
      String name,
      String path,
      int folderLevel,
      int icon,
      long unreadCount,
      int order,
      boolean image,
      Folder.Type type) {
    this.folderId = folderId;
    this.name = name;
    this.path = path;
    this.folderLevel = folderLevel;
    this.icon = icon;
    this.unreadCount = unreadCount;
    this.order = order;
    this.image = image;
    this.type = type;
  }

  /**
   * Returns folderLevel, the value given to setChildCount.
   */
  @Override
  public int getChildCount() {
    return folderLevel;
  }

  @Override
  public int getIconResId() {
    return icon;
  }

  @Override
  public FolderId getFolderId() {
    return folderId;
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Returns order, the value given to setDepth.
   */
  @Override
  public int getDepth() {
    return order;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public Folder.Type getType() {
    return type;
  }

  /**
   * Returns unreadCount, the value given to setMessageCount.
   */
  @Override
  public long getMessageCount() {
    return unreadCount;
  }

  /**
   * Returns image, the value given to setLoading.
   */
  @Override
  public boolean isLoading() {
    return image;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FolderUIItem) {
      FolderUIItem that = (FolderUIItem) o;
      // Each field is compared with the getter it is paired with, so two items are equal only if
      // all nine values match. A null name or path equals only a null name or path.
      return (this.folderId.equals(that.getFolderId()))
          && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
          && ((this.path == null) ? (that.getPath() == null) : this.path.equals(that.getPath()))
          && (this.folderLevel == that.getChildCount())
          && (this.icon == that.getIconResId())
          && (this.unreadCount == that.getMessageCount())
          && (this.order == that.getDepth())
          && (this.image == that.isLoading())
          && (this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= folderId.hashCode();
    h$ *= 1000003;
    // A null name or path contributes 0, so hashing never dereferences them and stays consistent
    // with the null-aware equals.
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (path == null) ? 0 : path.hashCode();
    h$ *= 1000003;
    h$ ^= folderLevel;
    h$ *= 1000003;
    h$ ^= icon;
    h$ *= 1000003;
    h$ ^= (int) ((unreadCount >>> 32) ^ unreadCount);
    h$ *= 1000003;
    h$ ^= order;
    h$ *= 1000003;
    // True hashes to 1231 and false to 1237, the same constants Boolean.hashCode uses.
    h$ ^= image ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "FolderUIItem{"
        + "id=" + folderId + ", "
        + "name=" + name + ", "
        + "path=" + path + ", "
        + "folderLevel=" + folderLevel + ", "
        + "icon=" + icon + ", "
        + "unreadCount=" + unreadCount + ", "
        + "order=" + order + ", "
        + "image=" + image + ", "
        + "type=" + type
        + "}";
  }

  static final class Builder implements FolderUIItemBuilder {
    private FolderId folderId;
    private String name;
    private String path;
    /**
     * Wrapper types let build tell an unset value from a set zero or false. For example,
     * setChildCount(0) or setLoading(false) counts as present.
     */
    private Integer folderLevel;
    private Integer icon;
    private Long unreadCount;
    private Integer order;
    private Boolean image;
    private Folder.Type type;
    @Override
    public FolderUIItemBuilder setFolderId(FolderId folderId) {
      if (folderId == null) {
        // The message calls the property "id", matching the name build reports when folderId is
        // missing.
        throw new NullPointerException("Null id");
      }
      this.folderId = folderId;
      return this;
    }
    @Override
    public FolderUIItemBuilder setChildCount(int childCount) {
      this.folderLevel = childCount;
      return this;
    }
    @Override
    public FolderUIItemBuilder setIconResId(int iconResId) {
      this.icon = iconResId;
      return this;
    }
    @Override
    public FolderUIItemBuilder setMessageCount(long messageCount) {
      this.unreadCount = messageCount;
      return this;
    }
    @Override
    public FolderUIItemBuilder setDepth(int depth) {
      this.order = depth;
      return this;
    }
    @Override
    public FolderUIItemBuilder setLoading(boolean loading) {
      this.image = loading;
      return this;
    }
    @Override
    public FolderUIItemBuilder setType(Folder.Type type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public FolderUIItemBuilder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public FolderUIItemBuilder path(String path) {
      this.path = path;
      return this;
    }
    @Override
    public FolderUIItem build() {
      // Only name and path are exempt from these checks. Every other unset property is listed
      // before the IllegalStateException is thrown. For example, an item never given an icon or
      // loading flag reports "Missing required properties: icon image".
      String missing = "";
      if (this.folderId == null) {
        missing += " id";
      }
      if (this.folderLevel == null) {
        missing += " folderLevel";
      }
      if (this.icon == null) {
        missing += " icon";
      }
      if (this.unreadCount == null) {
        missing += " unreadCount";
      }
      if (this.order == null) {
        missing += " order";
      }
      if (this.image == null) {
        missing += " image";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FolderUIItem(
          this.folderId,
          this.name,
          this.path,
          this.folderLevel,
          this.icon,
          this.unreadCount,
          this.order,
          this.image,
          this.type);
    }
  }

}
