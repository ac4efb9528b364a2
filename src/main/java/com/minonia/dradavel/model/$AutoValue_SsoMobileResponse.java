/*
 * Holds an immutable reply of four values (auth token, user id, an error flag and an error
 * message) with field-wise equality and a mutable Builder for creating or copying instances.
 * Builder setters collect values, and build passes them to the AutoValue_SsoMobileResponse
 * constructor. toBuilder seeds a new Builder from an existing instance so that single fields can
 * be changed. No field is required: any of the four may be null, and equals, hashCode and toString
 * all allow for that.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_SsoMobileResponse extends SsoMobileResponse {

  private final String authToken;
  private final String userId;
  private final Boolean error;
  private final String errorMsg;

  /**
   * Stores each argument as given with no null checks, so an instance built from an empty Builder
   * has all four fields null.
   */
  $AutoValue_SsoMobileResponse(
      String authToken,
      String userId,
      Boolean error,
      String errorMsg) {
    this.authToken = authToken;
    this.userId = userId;
    this.error = error;
    this.errorMsg = errorMsg;
  }

  @SerializedName("authToken")
  @Override
  public String getAuthToken() {
    return authToken;
  }

  @SerializedName("userId")
  @Override
  public String getUserId() {
    return userId;
  }

  @SerializedName("error")
  @Override
  public Boolean getError() {
    return error;
  }

  @SerializedName("errorMsg")
  @Override
  public String getErrorMsg() {
    return errorMsg;
  }

  @Override
  public String toString() {
    return "SsoMobileResponse{"
        + "authToken=" + authToken + ", "
        + "userId=" + userId + ", "
        + "error=" + error + ", "
        + "errorMsg=" + errorMsg
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any SsoMobileResponse through its getters, not only this class, field by
    // field in declaration order. A null field matches only a null getter result, and the first
    // mismatch short-circuits to false.
    if (o instanceof SsoMobileResponse) {
      SsoMobileResponse that = (SsoMobileResponse) o;
      return ((this.authToken == null) ? (that.getAuthToken() == null) : this.authToken.equals(that.getAuthToken()))
           && ((this.userId == null) ? (that.getUserId() == null) : this.userId.equals(that.getUserId()))
           && ((this.error == null) ? (that.getError() == null) : this.error.equals(that.getError()))
           && ((this.errorMsg == null) ? (that.getErrorMsg() == null) : this.errorMsg.equals(that.getErrorMsg()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeds 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // field's hash (0 for null), so equal field values give equal hashes as equals requires. With
    // all fields null, the second multiply already wraps the int: 1000003 * 1000003 becomes
    // -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (authToken == null) ? 0 : authToken.hashCode();
    h$ *= 1000003;
    h$ ^= (userId == null) ? 0 : userId.hashCode();
    h$ *= 1000003;
    h$ ^= (error == null) ? 0 : error.hashCode();
    h$ *= 1000003;
    h$ ^= (errorMsg == null) ? 0 : errorMsg.hashCode();
    return h$;
  }

  @Override
  public SsoMobileResponse.Builder toBuilder() {
    // Copies the current values into a new Builder; because the fields are final, later setter
    // calls on that Builder never change this instance.
    return new Builder(this);
  }

  static class Builder implements SsoMobileResponse.Builder {
    private String authToken;
    private String userId;
    private Boolean error;
    private String errorMsg;
    /**
     * Starts with every field null; build needs none of them to be set.
     */
    Builder() {
    }
    private Builder(SsoMobileResponse source) {
      this.authToken = source.getAuthToken();
      this.userId = source.getUserId();
      this.error = source.getError();
      this.errorMsg = source.getErrorMsg();
    }
    @Override
    public SsoMobileResponse.Builder authToken(String authToken) {
      this.authToken = authToken;
      return this;
    }
    @Override
    public SsoMobileResponse.Builder userId(String userId) {
      this.userId = userId;
      return this;
    }
    @Override
    public SsoMobileResponse.Builder error(Boolean error) {
      this.error = error;
      return this;
    }
    @Override
    public SsoMobileResponse.Builder errorMsg(String errorMsg) {
      this.errorMsg = errorMsg;
      return this;
    }
    @Override
    public SsoMobileResponse build() {
      // Each call makes a new instance from the Builder's current values, so one Builder can
      // produce several objects and keeps its state after build.
      return new AutoValue_SsoMobileResponse(
          this.authToken,
          this.userId,
          this.error,
          this.errorMsg);
    }
  }

}
