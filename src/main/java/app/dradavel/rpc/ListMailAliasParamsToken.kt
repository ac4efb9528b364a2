package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.MailAliasListParams

/**
 * Request type for "mail.alias.list"; must match MailAliasListParams.
 */
class ListMailAliasParamsToken : TypeToken<JsonRpcRequest<MailAliasListParams>>()
