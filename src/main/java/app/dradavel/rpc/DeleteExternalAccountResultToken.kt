package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import common.OperationResult

/**
 * Response type for "mail.externalAccount.delete"; must match deleteAccounts's OperationResult.
 */
class DeleteExternalAccountResultToken : G3.a_2<JsonRpcResponse<OperationResult>>()
