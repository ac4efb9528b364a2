package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.ListParams

/**
 * Request type for "mail.alias.list"; must match ListParams.
 */
class ListMailAliasParamsToken : TypeToken<JsonRpcRequest<ListParams>>()
