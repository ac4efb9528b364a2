package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailAlias

/**
 * Response type for "mail.alias.create"; must match createAlias's MailAlias return.
 */
class CreateMailAliasResultToken : G3.a_2<JsonRpcResponse<MailAlias>>()
