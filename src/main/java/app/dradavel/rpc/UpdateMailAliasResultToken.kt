/*
 * Response type for updateAlias, with a MailAlias payload like the create result.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailAlias

class UpdateMailAliasResultToken : TypeToken<JsonRpcResponse<MailAlias>>()
