/*
 * Immutable storage for a JSON-RPC request, with value-based equality and a builder that produces
 * AutoValue_JsonRpcRequest instances. id and jsonRpc may be null, but method and params are
 * required. The constructor and the builder's setters throw NullPointerException on null, and
 * build() throws IllegalStateException when either was never set.
 */
package com.minonia.dradavel.impl.jsonrpc;

import com.google.gson.annotations.SerializedName;

abstract class JsonRpcRequestBase<T> extends JsonRpcRequest<T> {

  private final String id;
  private final String jsonRpc;
  private final String method;
  private final T params;

  /**
   * id and jsonRpc are stored as given, while a null method or params is rejected at construction.
   */
  JsonRpcRequestBase(String id, String jsonRpc, String method, T params) {
    this.id = id;
    this.jsonRpc = jsonRpc;
    if (method == null) {
      throw new NullPointerException("Null method");
    }
    this.method = method;
    if (params == null) {
      throw new NullPointerException("Null params");
    }
    this.params = params;
  }

  /**
   * Gets the value of the id field of the JSON-RPC request.
   */
  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  /**
   * Gets the value of the jsonRpc field of the JSON-RPC request.
   *
   */
  @Override
  @SerializedName("jsonRpc")
  public String getJsonRpc() {
    return jsonRpc;
  }

  /**
   * Gets the value of the method field of the JSON-RPC request.
   */
  @Override
  @SerializedName("method")
  public String getMethod() {
    return method;
  }

  /**
   * Gets the value of the params field of the JSON-RPC request.
   */
  @Override
  @SerializedName("params")
  public T getParams() {
    return params;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any JsonRpcRequest and compares through its getters; id and jsonRpc compare
    // null-aware, and method and params are known to be non-null here.
    if (o instanceof JsonRpcRequest) {
      JsonRpcRequest<?> that = (JsonRpcRequest<?>) o;
      return (id == null ? that.getId() == null : id.equals(that.getId()))
          && (jsonRpc == null ? that.getJsonRpc() == null : jsonRpc.equals(that.getJsonRpc()))
          && method.equals(that.getMethod())
          && params.equals(that.getParams());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing in its hash, with null
    // counting as 0. For a null id, h becomes 1*1000003 ^ 0 = 1000003 after the first field; later
    // products wrap under int overflow.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (jsonRpc == null) ? 0 : jsonRpc.hashCode();
    h *= 1000003;
    h ^= method.hashCode();
    h *= 1000003;
    h ^= params.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "JsonRpcRequest{id=" + id + ", jsonRpc=" + jsonRpc + ", method=" + method
        + ", params=" + params + "}";
  }

  /**
   * A builder for building a JSON-RPC request.
   */
  static class Builder<T> implements RequestBuilder<T> {
    /**
     * All builder fields start null, and id and version may stay unset.
     */
    private String requestId;
    private String jsonRpcVersion;
    private String method;
    private T params;

    @Override
    public RequestBuilder<T> id(String id) {
      requestId = id;
      return this;
    }

    @Override
    public RequestBuilder<T> version(String version) {
      jsonRpcVersion = version;
      return this;
    }

    @Override
    public RequestBuilder<T> method(String method) {
      // A null is rejected at once, so the stack trace points at the caller's setter rather than
      // at build().
      if (method == null) {
        throw new NullPointerException("Null method");
      }
      this.method = method;
      return this;
    }

    @Override
    public RequestBuilder<T> params(T params) {
      if (params == null) {
        throw new NullPointerException("Null params");
      }
      this.params = params;
      return this;
    }

    @Override
    public JsonRpcRequest<T> build() {
      // Each missing property adds its name with a leading space; when neither is set the message
      // reads "Missing required properties: method params".
      String missing = "";

      if (this.method == null) {
        missing += " method";
      }
      if (this.params == null) {
        missing += " params";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }

      return new AutoValue_JsonRpcRequest<T>(
          requestId,
          jsonRpcVersion,
          method,
          params);
    }
  }
}
