/*
 * Response type for deleteAccounts: a JsonRpcResponse whose payload is an OperationResult.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import result.OperationResult

class DeleteExternalAccountResultToken : TypeToken<JsonRpcResponse<OperationResult>>()
