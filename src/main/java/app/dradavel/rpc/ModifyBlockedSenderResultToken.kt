/*
 * Captures JsonRpcResponse<OperationResult>, the result type modifySenders uses for blocked
 * senders.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import result.OperationResult

class ModifyBlockedSenderResultToken : TypeToken<JsonRpcResponse<OperationResult>>()
