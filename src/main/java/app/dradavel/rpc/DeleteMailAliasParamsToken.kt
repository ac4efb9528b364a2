package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.MailAliasDeleteParams

/**
 * Request type for "mail.alias.delete"; must match MailAliasDeleteParams.
 */
class DeleteMailAliasParamsToken : G3.a_2<JsonRpcRequest<MailAliasDeleteParams>>()
