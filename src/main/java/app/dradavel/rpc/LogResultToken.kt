/*
 * Response type for "log.log": a JsonRpcResponse wrapping an OperationResult.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import result.OperationResult

class LogResultToken : TypeToken<JsonRpcResponse<OperationResult>>()
