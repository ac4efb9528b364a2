package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.CreateParams

/**
 * Request type for "mail.externalAccount.create"; must match CreateParams.
 */
class CreateExternalAccountParamsToken : G3.a_2<JsonRpcRequest<CreateParams>>()
