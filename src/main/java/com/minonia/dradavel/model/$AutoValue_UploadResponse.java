package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs an optional Response with an optional Boolean success flag as an immutable upload response
 * value. Both fields pass through unchecked, and equals and hashCode are null-safe over them.
 * There is no toBuilder(), so changes mean building a new instance from a fresh Builder.
 */
abstract class $AutoValue_UploadResponse extends UploadResponse {

  private final Response response;
  private final Boolean success;

  $AutoValue_UploadResponse(
      Response response,
      Boolean success) {
    this.response = response;
    this.success = success;
  }

  @SerializedName("response")
  @Override
  public Response getResponse() {
    return response;
  }

  @SerializedName("success")
  @Override
  public Boolean getSuccess() {
    return success;
  }

  @Override
  public String toString() {
    return "UploadResponse{"
        + "response=" + response + ", "
        + "success=" + success
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UploadResponse) {
      UploadResponse that = (UploadResponse) o;
      // success is a Boolean object, so a null flag equals only null, and a response with no
      // success value is not equal to one with success set to false.
      return (this.response == null ? that.getResponse() == null : this.response.equals(that.getResponse()))
          && (this.success == null ? that.getSuccess() == null : this.success.equals(that.getSuccess()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash *= 1000003;
    hash ^= (response == null) ? 0 : response.hashCode();
    hash *= 1000003;
    hash ^= (success == null) ? 0 : success.hashCode();
    return hash;
  }

  static class Builder implements UploadResponse.Builder {
    private Response response;
    private Boolean success;
    Builder() {
    }
    @Override
    public UploadResponse.Builder response(Response response) {
      this.response = response;
      return this;
    }
    @Override
    public UploadResponse.Builder success(Boolean success) {
      this.success = success;
      return this;
    }
    @Override
    public UploadResponse build() {
      return new AutoValue_UploadResponse(
          this.response,
          this.success);
    }
  }

}
