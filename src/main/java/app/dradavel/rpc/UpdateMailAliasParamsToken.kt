package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.MailAliasUpdateParams

/**
 * Request type for "mail.alias.update"; must match MailAliasUpdateParams.
 */
class UpdateMailAliasParamsToken : TypeToken<JsonRpcRequest<MailAliasUpdateParams>>()
