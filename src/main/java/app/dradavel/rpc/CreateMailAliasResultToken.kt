/*
 * Runtime response type for createAlias, carrying a MailAlias payload inside JsonRpcResponse.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailAlias

class CreateMailAliasResultToken : TypeToken<JsonRpcResponse<MailAlias>>()
