/*
 * Declares accept, which takes a session id and an AcceptParams with no properties, so the Gson
 * form of the params is an empty JSON object; the Boolean? result means callers must handle null
 * apart from true and false.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

interface AiChatTcsService {
    @AutoValue
    abstract class AcceptParams {
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.AcceptParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<AcceptParams> =
                AutoValue_AiChatTcsService_AcceptParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun build(): AcceptParams
        }
    }
    fun accept(sessionId: String, params: AcceptParams): Boolean?
}
