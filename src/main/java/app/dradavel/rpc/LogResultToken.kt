package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import common.OperationResult

/**
 * Response type for "log.log"; type argument must match writeLog's OperationResult.
 */
class LogResultToken : G3.a_2<JsonRpcResponse<OperationResult>>()
