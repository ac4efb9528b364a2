package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import common.OperationResult

/**
 * Response type for "mail.alias.delete"; must match deleteAliases's OperationResult.
 */
class DeleteMailAliasResultToken : G3.a_2<JsonRpcResponse<OperationResult>>()
