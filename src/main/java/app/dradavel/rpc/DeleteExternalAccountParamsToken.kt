package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.DeleteParams

/**
 * Request type for "mail.externalAccount.delete"; must match DeleteParams.
 */
class DeleteExternalAccountParamsToken : G3.a_2<JsonRpcRequest<DeleteParams>>()
