/*
 * Models a JSON-RPC response as an immutable AutoValue object whose typed result and error both
 * sit beside the shared message fields. Unlike requests, builder() presets nothing, so callers set
 * id and version themselves. Gson handles the generic T through the types array passed to
 * typeAdapter().
 */
package com.minonia.dradavel.impl.jsonrpc

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.DradavelError
import java.lang.reflect.Type

@AutoValue
abstract class JsonRpcResponse<T> : JsonRpcMessage() {

    /**
     * Both error and result are nullable, so a response can be built or parsed with either one,
     * both, or neither present.
     */
    @SerializedName("error")
    abstract fun getError(): DradavelError?

    @SerializedName("result")
    abstract fun getResult(): T?

    companion object {

        @JvmStatic
        fun <T> builder(): ResponseBuilder<T> {
            return JsonRpcResponseBase.Builder<T>()
        }

        @JvmStatic
        fun <T> typeAdapter(gson: Gson, types: Array<Type>): TypeAdapter<JsonRpcResponse<T>> {
            return AutoValue_JsonRpcResponse.GsonTypeAdapter<T>(gson, types)
        }
    }

    @AutoValue.Builder
    interface ResponseBuilder<T> {

        fun version(version: String): ResponseBuilder<T>

        fun id(id: String): ResponseBuilder<T>

        fun error(error: DradavelError?): ResponseBuilder<T>

        fun result(result: T): ResponseBuilder<T>

        fun build(): JsonRpcResponse<T>
    }

}
