/*
 * Captures JsonRpcResponse<BlockedSenderSettings>, the type BlockedSenderService.loadSettings
 * hands to call.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.BlockedSenderSettings

class LoadBlockedSenderResultToken : TypeToken<JsonRpcResponse<BlockedSenderSettings>>()
