/*
 * Immutable value implementation of CloudListUiItem. The nested Builder collects seven properties,
 * build() checks that folder and iconId were set, and the private constructor stores every value
 * in final fields that the getters return unchanged. equals and hashCode both cover all seven
 * properties, so two items built from the same values are interchangeable in lists and sets. The
 * view model's selection list depends on this through contains and remove.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import com.minonia.messaging.whitelabelmail.entity.Attachment;

final class AutoValue_CloudListUIItem extends CloudListUiItem {

  private final boolean folder;

  private final String itemId;

  private final String itemName;

  /**
   * Boxed and may be null; folder items built by the view model carry 0 here.
   */
  private final Long itemSize;

  private final int iconId;

  private final String contentType;

  /**
   * Null when the item has no preview attachment.
   */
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
  public String getId() {
    return itemId;
  }

  @Override
  public String getName() {
    return itemName;
  }

  @Override
  public Long getSize() {
    return itemSize;
  }

  @Override
  public int getIconRes() {
    return iconId;
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public Attachment getThumbnail() {
    return thumbnail;
  }

  /**
   * Includes every field, so the thumbnail's own toString appears inline.
   */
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
    // Accepts any CloudListUiItem and reads the other side through its getters, not its fields.
    // Reference fields are compared null-safely, while folder and iconId are primitives compared
    // with ==.
    if (o instanceof CloudListUiItem) {
      CloudListUiItem that = (CloudListUiItem) o;
      return (this.folder == that.isFolder())
           && ((this.itemId == null) ? (that.getId() == null) : this.itemId.equals(that.getId()))
           && ((this.itemName == null) ? (that.getName() == null) : this.itemName.equals(that.getName()))
           && ((this.itemSize == null) ? (that.getSize() == null) : this.itemSize.equals(that.getSize()))
           && (this.iconId == that.getIconRes())
           && ((this.contentType == null) ? (that.getContentType() == null) : this.contentType.equals(that.getContentType()))
           && ((this.thumbnail == null) ? (that.getThumbnail() == null) : this.thumbnail.equals(that.getThumbnail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR in each field's hash,
    // using 0 for null and 1231/1237 for true/false as Boolean.hashCode does. For folder true, the
    // first steps give 1000003 ^ 1231 = 1001100. Every field hashed here is also compared in
    // equals, so equal items hash alike.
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

  /**
   * folder and iconId are boxed so that build() can tell an unset value from false or 0.
   */
  static final class Builder implements CloudListUiItem.Builder {
    private Boolean folder;
    private String itemId;
    private String itemName;
    private Long itemSize;
    private Integer iconId;
    private String contentType;
    private Attachment thumbnail;
    Builder() {
    }
    @Override
    public CloudListUiItem.Builder folder(boolean folder) {
      this.folder = folder;
      return this;
    }
    @Override
    public CloudListUiItem.Builder id(String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public CloudListUiItem.Builder name(String itemName) {
      this.itemName = itemName;
      return this;
    }
    @Override
    public CloudListUiItem.Builder size(Long itemSize) {
      this.itemSize = itemSize;
      return this;
    }
    @Override
    public CloudListUiItem.Builder iconRes(int iconId) {
      this.iconId = iconId;
      return this;
    }
    @Override
    public CloudListUiItem.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public CloudListUiItem.Builder thumbnail(Attachment thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public CloudListUiItem build() {
      // Only folder and iconId are required; every other property may stay null. With neither set,
      // the message reads "Missing required properties: folder iconId".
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
      // The check above guarantees folder and iconId are non-null, so unboxing them here cannot
      // throw.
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
