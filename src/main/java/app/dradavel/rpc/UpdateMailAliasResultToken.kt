package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailAlias

/**
 * Response type for "mail.alias.update"; must match updateAlias's MailAlias return.
 */
class UpdateMailAliasResultToken : G3.a_2<JsonRpcResponse<MailAlias>>()
