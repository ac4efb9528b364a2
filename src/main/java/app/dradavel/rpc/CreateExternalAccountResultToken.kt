/*
 * Captures JsonRpcResponse<ExternalMailAccount> as a runtime type, the payload createAccount
 * expects back.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.ExternalMailAccount

class CreateExternalAccountResultToken : TypeToken<JsonRpcResponse<ExternalMailAccount>>()
