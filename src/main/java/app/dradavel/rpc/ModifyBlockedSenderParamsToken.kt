package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailBlockedSenderService.MailBlockedSenderModifyParams

/**
 * Request type for "mail.blockedSender.modify"; must match MailBlockedSenderModifyParams.
 */
class ModifyBlockedSenderParamsToken : TypeToken<JsonRpcRequest<MailBlockedSenderModifyParams>>()
