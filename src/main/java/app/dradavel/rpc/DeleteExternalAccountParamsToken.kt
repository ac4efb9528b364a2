/*
 * Wraps the external-account DeleteParams, not the alias DeleteParams of the same name, in a
 * runtime JsonRpcRequest type.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.DeleteParams

class DeleteExternalAccountParamsToken : TypeToken<JsonRpcRequest<DeleteParams>>()
