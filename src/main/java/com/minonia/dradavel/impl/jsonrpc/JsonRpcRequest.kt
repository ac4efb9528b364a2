/*
 * Models a JSON-RPC request as an immutable AutoValue object that adds a method name and typed
 * params to the shared message fields. Callers take a pre-seeded builder, set the method and
 * params, then call build(). Gson reads and writes the generic request through the adapter from
 * typeAdapter().
 */
package com.minonia.dradavel.impl.jsonrpc

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.lang.reflect.Type

@AutoValue
abstract class JsonRpcRequest<T> : JsonRpcMessage() {

    @SerializedName("method")
    abstract fun getMethod(): String

    @SerializedName("params")
    abstract fun getParams(): T?

    companion object {

        // New requests default to id "1" and JSON-RPC version "2.0"
        @JvmStatic
        fun <T> builder(): RequestBuilder<T> {
            // The defaults are set before the builder is returned, so a later id() or version()
            // call on it replaces them.
            return JsonRpcRequestBase.Builder<T>().id("1").version("2.0")
        }

        @JvmStatic
        fun <T> typeAdapter(gson: Gson, types: Array<Type>): TypeAdapter<JsonRpcRequest<T>> {
            // The types array gives the concrete type for T, which the generated adapter needs to
            // convert params.
            return AutoValue_JsonRpcRequest.GsonTypeAdapter<T>(gson, types)
        }
    }

    @AutoValue.Builder
    interface RequestBuilder<T> {

        fun version(version: String): RequestBuilder<T>

        fun id(id: String): RequestBuilder<T>

        fun method(method: String): RequestBuilder<T>

        fun params(params: T): RequestBuilder<T>

        fun build(): JsonRpcRequest<T>
    }
}
