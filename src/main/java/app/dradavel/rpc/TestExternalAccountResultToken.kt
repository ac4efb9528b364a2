package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import common.OperationResult

/**
 * Response type for "mail.externalAccount.test"; must match testAccount's OperationResult.
 */
class TestExternalAccountResultToken : G3.a_2<JsonRpcResponse<OperationResult>>()
