package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.ExternalMailAccount

/**
 * Response type for "mail.externalAccount.update"; must match ExternalMailAccount.
 */
class UpdateExternalAccountResultToken : G3.a_2<JsonRpcResponse<ExternalMailAccount>>()
