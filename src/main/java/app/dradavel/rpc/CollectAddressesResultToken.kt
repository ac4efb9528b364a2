/*
 * Subclassing TypeToken keeps the nested ImmutableList<CollectedAddress> inside JsonRpcResponse
 * available to Gson at runtime.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.google.common.collect.ImmutableList
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.CollectedAddress

class CollectAddressesResultToken : TypeToken<JsonRpcResponse<ImmutableList<CollectedAddress>>>()
