/*
 * Holds an immutable pair of ints, an image id and a text id, as an EmptyFolderModel. Instances
 * come only from the nested Builder, which requires both ids before building, and equality is by
 * value against any EmptyFolderModel.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

final class EmptyFolderItem extends EmptyFolderModel {

  private final int imageId;
  private final int textId;

  private EmptyFolderItem(int imageId, int textId) {
    this.imageId = imageId;
    this.textId = textId;
  }

  @Override
  public int getImageId() {
    return imageId;
  }

  @Override
  public int getTextId() {
    return textId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so an item equals any other EmptyFolderModel carrying the same
    // two ids.
    if (o instanceof EmptyFolderModel) {
      EmptyFolderModel that = (EmptyFolderModel) o;
      if (imageId == that.getImageId() && textId == that.getTextId()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = (imageId ^ 0xf4243) * 1000003;
    return textId ^ h;
  }

  @Override
  public String toString() {
    return "EmptyFolderItem{imageId=" + imageId + ", textId=" + textId + "}";
  }

  static final class Builder implements EmptyFolderModel.Builder {
    /**
     * Boxed so build() can tell an id never set from one set to zero.
     */
    private Integer imageId;
    private Integer textId;

    @Override
    public EmptyFolderModel.Builder setImageId(int value) {
      imageId = value;
      return this;
    }

    @Override
    public EmptyFolderModel.Builder setTextId(int value) {
      textId = value;
      return this;
    }

    @Override
    public EmptyFolderModel build() {
      // Collects every missing name before throwing; with neither setter called the message reads
      // "Missing required properties: imageId textId".
      String missing = "";
      if (imageId == null) {
        missing = missing + " imageId";
      }
      if (textId == null) {
        missing = missing + " textId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new EmptyFolderItem(imageId, textId);
    }
  }
}
