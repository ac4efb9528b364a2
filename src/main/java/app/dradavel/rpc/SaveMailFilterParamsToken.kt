/*
 * Gives Gson the full request type JsonRpcRequest<SaveParams> used by saveFilter.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailFilterService.SaveParams

class SaveMailFilterParamsToken : TypeToken<JsonRpcRequest<SaveParams>>()
