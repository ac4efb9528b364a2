package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.CreateParams

/**
 * Request type for "mail.alias.create"; must match CreateParams.
 */
class CreateMailAliasParamsToken : TypeToken<JsonRpcRequest<CreateParams>>()
