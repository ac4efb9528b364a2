/*
 * Declares getConfig, which like login, loginByToken and readBootstrap needs no session id; its
 * params type has no properties, so Gson writes it as an empty JSON object.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.BootstrapConfig

interface BootstrapService {
    @AutoValue
    abstract class GetConfigParams() {
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.GetConfigParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<GetConfigParams> =
                AutoValue_BootstrapService_GetConfigParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun build(): GetConfigParams
        }
    }
    fun getConfig(params: GetConfigParams): BootstrapConfig
}
