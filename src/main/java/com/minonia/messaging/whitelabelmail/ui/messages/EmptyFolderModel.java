package com.minonia.messaging.whitelabelmail.ui.messages;

/** The image and the text shown for an empty folder. */
public abstract class EmptyFolderModel {

  public abstract int getImageId();

  public abstract int getTextId();

  public static Builder builder() {
    return new EmptyFolderItem.Builder();
  }

  public interface Builder {
    Builder setImageId(int value);

    Builder setTextId(int value);

    EmptyFolderModel build();
  }
}
