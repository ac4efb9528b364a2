/*
 * Wraps a single optional DradavelErrorData as an immutable upload error value. equals and
 * hashCode delegate to that object, with null equal only to null. Unlike the descriptor classes,
 * there is no toBuilder(), so a value can only be created through a fresh Builder.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.DradavelErrorData;

abstract class $AutoValue_UploadError extends UploadError {

  private final DradavelErrorData error;

  $AutoValue_UploadError(
      DradavelErrorData error) {
    this.error = error;
  }

  @SerializedName("error")
  @Override
  public DradavelErrorData getError() {
    return error;
  }

  @Override
  public String toString() {
    return "UploadError{"
        + "error=" + error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UploadError) {
      UploadError that = (UploadError) o;
      return (this.error == null ? that.getError() == null : this.error.equals(that.getError()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash *= 1000003;
    // One step of the usual mix: 1 times 1000003, XOR the error's hash, or 0 when error is null.
    hash ^= (error == null) ? 0 : error.hashCode();
    return hash;
  }

  static class Builder implements UploadError.Builder {
    private DradavelErrorData error;
    Builder() {
    }
    @Override
    public UploadError.Builder error(DradavelErrorData error) {
      this.error = error;
      return this;
    }
    @Override
    public UploadError build() {
      return new AutoValue_UploadError(
          this.error);
    }
  }

}
