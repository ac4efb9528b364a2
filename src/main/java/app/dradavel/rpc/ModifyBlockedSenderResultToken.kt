package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import common.OperationResult

/**
 * Response type for "mail.blockedSender.modify"; must match modifySenders's OperationResult.
 */
class ModifyBlockedSenderResultToken : G3.a_2<JsonRpcResponse<OperationResult>>()
