package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.UpdateParams

/**
 * Request type for "mail.externalAccount.update"; must match UpdateParams.
 */
class UpdateExternalAccountParamsToken : G3.a_2<JsonRpcRequest<UpdateParams>>()
