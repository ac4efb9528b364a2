/*
 * Wraps one ImmutableList of File entries, which may be null. Unlike the other model types, it
 * offers no toBuilder(), so a new instance is started from an empty Builder.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_Response extends Response {

  private final ImmutableList<File> files;

  $AutoValue_Response(
      ImmutableList<File> files) {
    this.files = files;
  }

  @Override
  @SerializedName("files")
  public ImmutableList<File> getFiles() {
    return files;
  }

  @Override
  public String toString() {
    return "Response{"
         + "files=" + files
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Response) {
      Response that = (Response) o;
      // ImmutableList equality is list equality: the same elements in the same order. Two lists
      // holding the same files in a different order are unequal.
      return ((this.files == null) ? (that.getFiles() == null) : this.files.equals(that.getFiles()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (files == null) ? 0 : this.files.hashCode();
    return h;
  }

  static class Builder implements Response.Builder {
    private ImmutableList<File> files;
    Builder() {
    }
    @Override
    public Response.Builder files(ImmutableList<File> files) {
      // Stores the list reference it is given. Calling this again replaces the whole list rather
      // than appending to it.
      this.files = files;
      return this;
    }
    @Override
    public Response build() {
      return new AutoValue_Response(
          this.files);
    }
  }

}
