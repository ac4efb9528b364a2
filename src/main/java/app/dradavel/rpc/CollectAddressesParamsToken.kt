/*
 * Captures the full generic request type JsonRpcRequest<CollectAddressesParams> so Gson still sees
 * it after type erasure.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.CollectedAddressService.CollectAddressesParams

class CollectAddressesParamsToken : TypeToken<JsonRpcRequest<CollectAddressesParams>>()
