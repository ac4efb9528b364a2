package com.minonia.dradavel.impl.jsonrpc;

import com.google.gson.annotations.SerializedName;

/**
 * Common fields of a JSON-RPC message.
 */
public abstract class JsonRpcMessage {

  /**
   * Gets the value of the id field of the JSON-RPC message.
   *
   * @return the id field
   */
  @SerializedName("id")
  public abstract String getId();

  /**
   * Gets the value of the jsonRpc field of the JSON-RPC message.
   *
   * @return the jsonRpc field
   */
  @SerializedName("jsonRpc")
  public abstract String getJsonRpc();
}
