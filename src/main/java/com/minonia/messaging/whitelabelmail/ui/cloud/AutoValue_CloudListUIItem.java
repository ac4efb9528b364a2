package com.minonia.messaging.whitelabelmail.ui.cloud;

import com.minonia.messaging.whitelabelmail.entity.Attachment;

/**
 * Immutable value type for one row of the list. Equality covers all seven fields, including icon
 * and thumbnail. Two rows with the same id but a different icon are unequal, which affects
 * selection contains and remove.
 */
final class AutoValue_CloudListUIItem extends CloudListUIItem {

  private final boolean folder;

  private final String itemId;

  private final String itemName;

  private final Long itemSize;

  private final int iconId;

  private final String contentType;

  private final Attachment thumbnail;

  private AutoValue_CloudListUIItem(
      boolean folder,
      String itemId,
      String itemName,
      Long itemSize,
      int iconId,
      String contentType,
      Attachment thumbnail) {
    this.folder = folder;
    this.itemId = itemId;
    this.itemName = itemName;
    this.itemSize = itemSize;
    this.iconId = iconId;
    this.contentType = contentType;
    this.thumbnail = thumbnail;
  }

  @Override
  public boolean isFolder() {
    return folder;
  }

  @Override
  public String id() {
    return itemId;
  }

  @Override
  public String name() {
    return itemName;
  }

  @Override
  public Long size() {
    return itemSize;
  }

  @Override
  public int iconRes() {
    return iconId;
  }

  @Override
  public String contentType() {
    return contentType;
  }

  @Override
  public Attachment thumbnail() {
    return thumbnail;
  }

  @Override
  public String toString() {
    return "CloudListUIItem{"
        + "folder=" + folder + ", "
        + "id=" + itemId + ", "
        + "name=" + itemName + ", "
        + "size=" + itemSize + ", "
        + "iconId=" + iconId + ", "
        + "contentType=" + contentType + ", "
        + "thumbnail=" + thumbnail
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CloudListUIItem) {
      CloudListUIItem that = (CloudListUIItem) o;
      return (this.folder == that.isFolder())
           && ((this.itemId == null) ? (that.id() == null) : this.itemId.equals(that.id()))
           && ((this.itemName == null) ? (that.name() == null) : this.itemName.equals(that.name()))
           && ((this.itemSize == null) ? (that.size() == null) : this.itemSize.equals(that.size()))
           && (this.iconId == that.iconRes())
           && ((this.contentType == null) ? (that.contentType() == null) : this.contentType.equals(that.contentType()))
           && ((this.thumbnail == null) ? (that.thumbnail() == null) : this.thumbnail.equals(that.thumbnail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field in the same order as equals. folder hashes as 1231
    // or 1237, matching Boolean.hashCode, and null fields add 0.
    int h = 1;
    h *= 1000003;
    h ^= folder ? 1231 : 1237;
    h *= 1000003;
    h ^= (itemId == null) ? 0 : itemId.hashCode();
    h *= 1000003;
    h ^= (itemName == null) ? 0 : itemName.hashCode();
    h *= 1000003;
    h ^= (itemSize == null) ? 0 : itemSize.hashCode();
    h *= 1000003;
    h ^= iconId;
    h *= 1000003;
    h ^= (contentType == null) ? 0 : contentType.hashCode();
    h *= 1000003;
    h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
    return h;
  }

  static final class Builder implements CloudListUIItem.Builder {
    /**
     * Boxed so build() can tell an unset value from false.
     */
    private Boolean folder;
    private String itemId;
    private String itemName;
    private Long itemSize;
    /**
     * Boxed so build() can tell an unset value from 0.
     */
    private Integer iconId;
    private String contentType;
    private Attachment thumbnail;
    Builder() {
    }
    @Override
    public CloudListUIItem.Builder folder(boolean folder) {
      this.folder = folder;
      return this;
    }
    @Override
    public CloudListUIItem.Builder id(String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public CloudListUIItem.Builder name(String itemName) {
      this.itemName = itemName;
      return this;
    }
    @Override
    public CloudListUIItem.Builder size(Long itemSize) {
      this.itemSize = itemSize;
      return this;
    }
    @Override
    public CloudListUIItem.Builder iconRes(int iconId) {
      this.iconId = iconId;
      return this;
    }
    @Override
    public CloudListUIItem.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public CloudListUIItem.Builder thumbnail(Attachment thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public CloudListUIItem build() {
      // Only folder and iconId are required; every other field may stay null.
      if (this.folder == null
          || this.iconId == null) {
        StringBuilder missing = new StringBuilder();
        if (this.folder == null) {
          missing.append(" folder");
        }
        if (this.iconId == null) {
          missing.append(" iconId");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CloudListUIItem(
          this.folder,
          this.itemId,
          this.itemName,
          this.itemSize,
          this.iconId,
          this.contentType,
          this.thumbnail);
    }
  }

}
