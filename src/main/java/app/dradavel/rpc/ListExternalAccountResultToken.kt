/*
 * Keeps the two-level generic type JsonRpcResponse<ImmutableList<ExternalMailAccount>> intact at
 * runtime, matching what listAccounts returns.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.google.common.collect.ImmutableList
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.ExternalMailAccount

class ListExternalAccountResultToken : TypeToken<JsonRpcResponse<ImmutableList<ExternalMailAccount>>>()
