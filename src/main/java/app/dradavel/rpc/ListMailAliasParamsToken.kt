package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.MailAliasListParams

/**
 * Request type for "mail.alias.list"; must match MailAliasListParams.
 */
class ListMailAliasParamsToken : G3.a_2<JsonRpcRequest<MailAliasListParams>>()
