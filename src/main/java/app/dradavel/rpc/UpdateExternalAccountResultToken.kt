/*
 * Captures JsonRpcResponse<ExternalMailAccount>, the same payload type as the create result token.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.ExternalMailAccount

class UpdateExternalAccountResultToken : TypeToken<JsonRpcResponse<ExternalMailAccount>>()
