package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import common.OperationResult

/**
 * Response type for "mail.allowedSender.modify"; must match modifySenders's OperationResult.
 */
class ModifyAllowedSenderResultToken : G3.a_2<JsonRpcResponse<OperationResult>>()
