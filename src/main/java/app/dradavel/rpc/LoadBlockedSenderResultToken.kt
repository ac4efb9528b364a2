package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.BlockedSenderSettings

/**
 * Response type for "mail.blockedSender.load"; must match loadSettings's BlockedSenderSettings.
 */
class LoadBlockedSenderResultToken : G3.a_2<JsonRpcResponse<BlockedSenderSettings>>()
