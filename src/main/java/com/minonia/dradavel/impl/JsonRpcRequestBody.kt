package com.minonia.dradavel.impl

import com.google.gson.Gson
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest

import I6.f_2

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Serialization waits until the body is written, so it runs again each time the body is written.
 */
internal class JsonRpcRequestBody(private val gson: Gson, private val typeToken: G3.a_2<*>, private val jsonRpcRequest: JsonRpcRequest<*>) : RequestBody() {
    override fun b(): MediaType? {
        return JsonMediaTypes.jsonMediaType
    }

    override fun writeTo(sink: f_2) {
        // Uses the token's type rather than the runtime class, so generic parameters reach the
        // adapters.
        val json: String = gson.toJson(jsonRpcRequest, typeToken.f())
        sink.write(json.toByteArray(Charsets.b))
    }
}
