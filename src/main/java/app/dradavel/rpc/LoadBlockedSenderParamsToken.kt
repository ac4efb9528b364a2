package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailBlockedSenderService.LoadParams

/**
 * Request type for "mail.blockedSender.load"; must match LoadParams.
 */
class LoadBlockedSenderParamsToken : TypeToken<JsonRpcRequest<LoadParams>>()
