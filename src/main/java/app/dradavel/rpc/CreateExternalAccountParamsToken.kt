/*
 * Preserves the generic request type JsonRpcRequest<CreateParams> at runtime so the full type is
 * available to Gson despite erasure.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.CreateParams

class CreateExternalAccountParamsToken : TypeToken<JsonRpcRequest<CreateParams>>()
