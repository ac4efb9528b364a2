package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.UpdateParams

/**
 * Request type for "mail.alias.update"; must match UpdateParams.
 */
class UpdateMailAliasParamsToken : TypeToken<JsonRpcRequest<UpdateParams>>()
