/*
 * Value type for an error made of an Integer code, a String message and a nested
 * DradavelErrorData, any of which may be null. The getters carry the Gson @SerializedName keys
 * "code", "message" and "data". equals, hashCode and toString all cover those three fields. Values
 * are set through the nested builder, whose build() passes them unchecked to the
 * AutoValue_DradavelError constructor.
 */
package com.minonia.dradavel;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_DradavelError extends DradavelError {

  private final Integer code;

  private final String message;

  private final DradavelErrorData data;

  $AutoValue_DradavelError(
      Integer code,
      String message,
      DradavelErrorData data) {
    this.code = code;
    this.message = message;
    this.data = data;
  }

  @SerializedName("code")
  @Override
  public Integer getCode() {
    return code;
  }

  @SerializedName("data")
  @Override
  public DradavelErrorData getData() {
    return data;
  }

  @SerializedName("message")
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    // For code 404, message "Not found" and no data, this produces the text
    // DradavelError{code=404, message=Not found, data=null}.
    return "DradavelError{"
        + "code=" + code + ", "
        + "message=" + message + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the DradavelError getters, so any DradavelError with equal values counts as
    // equal, whatever its concrete class.
    if (o instanceof DradavelError) {
      DradavelError that = (DradavelError) o;
      return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each field and XORs in that field's hash, with a null field
    // adding 0; with all three null the result is 1 multiplied by 1000003 three times, wrapped to
    // int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : this.code.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : this.message.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : this.data.hashCode();
    return h$;
  }

  static class DradavelErrorBuilder implements DradavelError.Builder {
    private Integer code;
    private String message;
    private DradavelErrorData data;
    @Override
    public DradavelError.Builder code(Integer code) {
      this.code = code;
      return this;
    }
    @Override
    public DradavelError.Builder message(String message) {
      this.message = message;
      return this;
    }
    @Override
    public DradavelError.Builder setData(DradavelErrorData data) {
      this.data = data;
      return this;
    }
    @Override
    public DradavelError build() {
      // No property is required here, so a builder with nothing set yields an error whose three
      // getters all return null.
      return new AutoValue_DradavelError(code, message, data);
    }
  }

}
