/*
 * Wraps the external-account ListParams, not the alias ListParams of the same name, in a runtime
 * request type.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.ListParams

class ListExternalAccountParamsToken : TypeToken<JsonRpcRequest<ListParams>>()
