package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.MailAliasDeleteParams

/**
 * Request type for "mail.alias.delete"; must match MailAliasDeleteParams.
 */
class DeleteMailAliasParamsToken : TypeToken<JsonRpcRequest<MailAliasDeleteParams>>()
