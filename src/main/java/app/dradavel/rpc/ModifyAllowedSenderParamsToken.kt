package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAllowedSenderService.MailAllowedSenderModifyParams

/**
 * Request type for "mail.allowedSender.modify"; must match MailAllowedSenderModifyParams.
 */
class ModifyAllowedSenderParamsToken : TypeToken<JsonRpcRequest<MailAllowedSenderModifyParams>>()
