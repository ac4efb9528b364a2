/*
 * Captures JsonRpcResponse<OperationResult>, the type deleteAliases passes for
 * "mail.alias.delete".
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import result.OperationResult

class DeleteMailAliasResultToken : TypeToken<JsonRpcResponse<OperationResult>>()
