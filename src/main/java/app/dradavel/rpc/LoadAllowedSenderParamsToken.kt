package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAllowedSenderService.MailAllowedSenderLoadParams

/**
 * Request type for "mail.allowedSender.load"; must match MailAllowedSenderLoadParams.
 */
class LoadAllowedSenderParamsToken : G3.a_2<JsonRpcRequest<MailAllowedSenderLoadParams>>()
