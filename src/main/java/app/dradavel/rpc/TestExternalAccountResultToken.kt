/*
 * Response type for testAccount: an OperationResult payload wrapped in JsonRpcResponse.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import result.OperationResult

class TestExternalAccountResultToken : TypeToken<JsonRpcResponse<OperationResult>>()
