package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAllowedSenderService.LoadParams

/**
 * Request type for "mail.allowedSender.load"; must match LoadParams.
 */
class LoadAllowedSenderParamsToken : TypeToken<JsonRpcRequest<LoadParams>>()
