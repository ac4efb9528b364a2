/*
 * Wraps the external-account UpdateParams, not the alias UpdateParams, in a runtime JsonRpcRequest
 * type.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.UpdateParams

class UpdateExternalAccountParamsToken : TypeToken<JsonRpcRequest<UpdateParams>>()
