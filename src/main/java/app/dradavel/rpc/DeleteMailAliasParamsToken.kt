package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.DeleteParams

/**
 * Request type for "mail.alias.delete"; must match DeleteParams.
 */
class DeleteMailAliasParamsToken : TypeToken<JsonRpcRequest<DeleteParams>>()
