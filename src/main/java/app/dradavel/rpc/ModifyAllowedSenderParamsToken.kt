package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAllowedSenderService.ModifyParams

/**
 * Request type for "mail.allowedSender.modify"; must match ModifyParams.
 */
class ModifyAllowedSenderParamsToken : TypeToken<JsonRpcRequest<ModifyParams>>()
