package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailBlockedSenderService.MailBlockedSenderModifyParams

/**
 * Request type for "mail.blockedSender.modify"; must match MailBlockedSenderModifyParams.
 */
class ModifyBlockedSenderParamsToken : G3.a_2<JsonRpcRequest<MailBlockedSenderModifyParams>>()
