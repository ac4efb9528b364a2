/*
 * Immutable AutoValue wrapper for one required bannedDisplayNames string, converted by the Gson
 * adapter from typeAdapter().
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class BootStrapConfigData {

    abstract val bannedDisplayNames: String

    @AutoValue.Builder
    interface Builder {
        /**
         * AutoValue pairs setters with properties by method name, so the differing parameter name
         * has no effect.
         */
        fun bannedDisplayNames(bannedVariables: String): Builder

        fun build(): BootStrapConfigData
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_BootStrapConfigData`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<BootStrapConfigData> = AutoValue_BootStrapConfigData.GsonTypeAdapter(gson)
    }
}
