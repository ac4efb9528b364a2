package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.ListParams

/**
 * Request type for "mail.externalAccount.list"; must match ListParams.
 */
class ListExternalAccountParamsToken : G3.a_2<JsonRpcRequest<ListParams>>()
