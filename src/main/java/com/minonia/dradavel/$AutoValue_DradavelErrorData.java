package com.minonia.dradavel;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableMap;

/**
 * Holds a nested DradavelErrorMessage, a String code (DradavelError's code is an Integer) and an
 * ImmutableMap. Any of them may be null.
 */
abstract class $AutoValue_DradavelErrorData extends DradavelErrorData {

  private final DradavelErrorMessage message;

  private final String code;

  private final String type;

  private final ImmutableMap<String,Object> data;

  $AutoValue_DradavelErrorData(
      DradavelErrorMessage message,
      String code,
      String type,
      ImmutableMap<String,Object> data) {
    this.message = message;
    this.code = code;
    this.type = type;
    this.data = data;
  }

  @SerializedName("code")
  @Override
  public String getCode() {
    return code;
  }

  @SerializedName("type")
  @Override
  public String getType() {
    return type;
  }

  @SerializedName("data")
  @Override
  public ImmutableMap<String,Object> getData() {
    return data;
  }

  @SerializedName("message")
  @Override
  public DradavelErrorMessage getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "DradavelErrorData{"
        + "message=" + message + ", "
        + "code=" + code + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any DradavelErrorData through its getters. The maps are compared with Map equality, so
    // entry order does not matter.
    if (o instanceof DradavelErrorData) {
      DradavelErrorData that = (DradavelErrorData) o;
      return ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash mixes message, code, type and data, the same fields in the same order as equals. A null
    // field contributes 0 before the next multiply.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : this.message.hashCode();
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : this.code.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : this.data.hashCode();
    return h$;
  }

  /**
   * Setters accept null, and build() passes on whatever is set, nulls included.
   */
  static class DradavelErrorDataBuilder implements DradavelErrorData.Builder {
    private DradavelErrorMessage message;
    private String code;
    private String type;
    private ImmutableMap<String,Object> data;
    @Override
    public DradavelErrorData.Builder setMessage(DradavelErrorMessage message) {
      this.message = message;
      return this;
    }
    @Override
    public DradavelErrorData.Builder setCode(String code) {
      this.code = code;
      return this;
    }
    @Override
    public DradavelErrorData.Builder setType(String type) {
      this.type = type;
      return this;
    }
    @Override
    public DradavelErrorData.Builder setData(ImmutableMap<String,Object> data) {
      this.data = data;
      return this;
    }
    @Override
    public DradavelErrorData build() {
      return new AutoValue_DradavelErrorData(message, code, type, data);
    }
  }

}
