/*
 * Declares readBootstrap, which needs no session id and returns the ClientConfig, along with two
 * AutoValue parameter types whose Gson form uses the clientId and token keys through the
 * typeAdapter(gson) adapter.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.ClientConfig
import com.google.gson.annotations.SerializedName

interface ClientConfigService {
    /**
     * Both properties are nullable, so either may be absent. clientId can only be left unset, not
     * set to null, because its setter takes a non-null String, while token's setter takes Long?.
     */
    @AutoValue
    abstract class ReadBootstrapParams() {
        @SerializedName("clientId") abstract fun getClientId(): String?
        @SerializedName("token") abstract fun getToken(): Long?
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.AbstractReadBootstrapParams.ReadBootstrapParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ReadBootstrapParams> =
                AutoValue_ClientconfigService_ReadBootstrapParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun clientId(clientId: String): Builder
            fun token(token: Long?): Builder
            fun build(): ReadBootstrapParams
        }
    }
    /**
     * Has the same keys, types and setter nullability as ReadBootstrapParams, but it is a separate
     * class with its own adapter, so the two cannot stand in for each other where a specific type
     * is expected.
     */
    @AutoValue
    abstract class ReadParams() {
        @SerializedName("clientId") abstract fun getClientId(): String?
        @SerializedName("token") abstract fun getToken(): Long?
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.ClientconfigReadParamsValue.ClientconfigReadParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ReadParams> =
                AutoValue_ClientconfigService_ReadParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun clientId(clientId: String): Builder

            fun token(token: Long?): Builder
            fun build(): ReadParams
        }
    }
    fun readBootstrap(params: ReadBootstrapParams): ClientConfig
}
