/*
 * Request body that serializes a JSON-RPC request with Gson when OkHttp writes it, sent with the
 * JSON media type.
 */
package com.minonia.dradavel.impl

import com.google.gson.reflect.TypeToken

import com.google.gson.Gson
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest

import okio.BufferedSink

import okhttp3.MediaType
import okhttp3.RequestBody

internal class JsonRpcRequestBody(private val gson: Gson, private val typeToken: TypeToken<*>, private val jsonRpcRequest: JsonRpcRequest<*>) : RequestBody() {
    override fun contentType(): MediaType? {
        return JsonMediaTypes.getJsonMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        // Serializing against the token's type keeps generic parameters that the runtime class
        // would lose. The JSON is rebuilt on each write.
        val json: String = gson.toJson(jsonRpcRequest, typeToken.type)
        sink.write(json.toByteArray(Charsets.UTF_8))
    }
}
