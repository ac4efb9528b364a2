/*
 * One attachment row in the compose list, holding a fixed position index plus a URI and size label
 * set after creation.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.net.Uri;

import app.model.ListItem;

class ComposeAttachment extends ListItem {

  private final int index;
  private Uri uri;
  private String sizeLabel;

  ComposeAttachment(int index, int type, String name) {
    super(type, name, null);
    this.index = index;
  }

  Uri getUri() {
    return uri;
  }

  public int getIndex() {
    return index;
  }

  void setSizeLabel(String sizeLabel) {
    this.sizeLabel = sizeLabel;
  }

  void setUri(Uri uri) {
    this.uri = uri;
  }
}
