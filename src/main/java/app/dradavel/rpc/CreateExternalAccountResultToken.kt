package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.ExternalMailAccount

/**
 * Response type for "mail.externalAccount.create"; must match ExternalMailAccount.
 */
class CreateExternalAccountResultToken : G3.a_2<JsonRpcResponse<ExternalMailAccount>>()
