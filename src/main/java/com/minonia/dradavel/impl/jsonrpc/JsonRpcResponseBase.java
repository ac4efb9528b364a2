/*
 * Immutable storage for a JSON-RPC response, with null-aware equality, hashing, toString and a
 * builder that produces AutoValue_JsonRpcResponse instances. All four fields are optional. Neither
 * the constructor nor the builder validates anything, so a response may carry a result, an error,
 * both or neither.
 */
package com.minonia.dradavel.impl.jsonrpc;

import com.google.gson.annotations.SerializedName;
import com.minonia.dradavel.DradavelError;

abstract class JsonRpcResponseBase<T> extends JsonRpcResponse<T> {

  private final String id;
  private final String jsonRpc;
  private final T result;
  private final DradavelError error;

  /**
   * No argument is checked, so any of the four fields may be null.
   */
  JsonRpcResponseBase(String id, String jsonRpc, T result, DradavelError error) {
    this.id = id;
    this.jsonRpc = jsonRpc;
    this.result = result;
    this.error = error;
  }

  /**
   * Gets the value of the id field of the JSON-RPC response.
   */
  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  /**
   * Gets the value of the jsonRpc field of the JSON-RPC response.
   */
  @Override
  @SerializedName("jsonRpc")
  public String getJsonRpc() {
    return jsonRpc;
  }

  /**
   * Gets the value of the result field of the JSON-RPC response.
   */
  @Override
  @SerializedName("result")
  public T getResult() {
    return result;
  }

  /**
   * Gets the value of the error field of the JSON-RPC response.
   */
  @Override
  @SerializedName("error")
  public DradavelError getError() {
    return error;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any JsonRpcResponse, comparing all four getters null-aware; two empty
    // responses are equal.
    if (o instanceof JsonRpcResponse) {
      JsonRpcResponse<?> that = (JsonRpcResponse<?>) o;
      return (id == null ? that.getId() == null : id.equals(that.getId()))
          && (jsonRpc == null ? that.getJsonRpc() == null : jsonRpc.equals(that.getJsonRpc()))
          && (result == null ? that.getResult() == null : result.equals(that.getResult()))
          && (error == null ? that.getError() == null : error.equals(that.getError()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same multiply-by-1000003 and XOR scheme as the request, with null fields
    // adding 0; an all-null response hashes the same every time.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (jsonRpc == null) ? 0 : jsonRpc.hashCode();
    h *= 1000003;
    h ^= (result == null) ? 0 : result.hashCode();
    h *= 1000003;
    h ^= (error == null) ? 0 : error.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "JsonRpcResponse{id=" + id + ", jsonRpc=" + jsonRpc + ", result=" + result
        + ", error=" + error + "}";
  }

  /**
   * A builder for building a JSON-RPC response.
   */
  static class Builder<T> implements JsonRpcResponse.ResponseBuilder<T>  {
    /**
     * The builder fields start null, and calling a setter with null simply clears that field.
     */
    private String requestId;
    private String jsonRpcVersion;
    private T result;
    private DradavelError error;

    @Override
    public ResponseBuilder<T> id(String id) {
      requestId = id;
      return this;
    }

    @Override
    public ResponseBuilder<T> version(String version) {
      jsonRpcVersion = version;
      return this;
    }

    @Override
    public ResponseBuilder<T> result(T result) {
      this.result = result;
      return this;
    }

    @Override
    public ResponseBuilder<T> error(DradavelError error) {
      this.error = error;
      return this;
    }

    @Override
    public JsonRpcResponse<T> build() {
      // build() performs no validation, so an untouched builder yields a response whose four
      // fields are all null.
      return new AutoValue_JsonRpcResponse<T>(
          requestId,
          jsonRpcVersion,
          result,
          error);
    }
  }
}
