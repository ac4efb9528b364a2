/*
 * Response type for "mail.allowedSender.load", with the AllowedSenderSettings payload that
 * loadSettings returns.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.AllowedSenderSettings

class LoadAllowedSenderResultToken : TypeToken<JsonRpcResponse<AllowedSenderSettings>>()
