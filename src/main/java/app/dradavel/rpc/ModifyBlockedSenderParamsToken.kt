package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailBlockedSenderService.ModifyParams

/**
 * Request type for "mail.blockedSender.modify"; must match ModifyParams.
 */
class ModifyBlockedSenderParamsToken : TypeToken<JsonRpcRequest<ModifyParams>>()
