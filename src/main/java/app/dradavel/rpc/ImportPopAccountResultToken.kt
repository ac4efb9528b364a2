/*
 * Response type with a Long payload; startPopImport exposes it as Long?.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse

class ImportPopAccountResultToken : TypeToken<JsonRpcResponse<Long>>()
