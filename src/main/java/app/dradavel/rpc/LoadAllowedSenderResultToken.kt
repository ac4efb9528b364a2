package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.AllowedSenderSettings

/**
 * Response type for "mail.allowedSender.load"; must match loadSettings's AllowedSenderSettings.
 */
class LoadAllowedSenderResultToken : G3.a_2<JsonRpcResponse<AllowedSenderSettings>>()
