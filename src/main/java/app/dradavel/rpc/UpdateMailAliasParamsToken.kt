package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.MailAliasUpdateParams

/**
 * Request type for "mail.alias.update"; must match MailAliasUpdateParams.
 */
class UpdateMailAliasParamsToken : G3.a_2<JsonRpcRequest<MailAliasUpdateParams>>()
