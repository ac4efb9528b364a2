/*
 * Exposes one read of an account's preferences as an immutable map from String to String.
 * PrefsGetParams declares no fields, so its builder only builds. PrefsSetParams holds a map of the
 * same shape under the JSON key map. Both follow the same pattern of a companion newBuilder() plus
 * a Gson adapter.
 */
package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter

interface PrefsService {

    /**
     * The result is a Guava ImmutableMap, so an attempt to put or remove an entry in it throws
     * UnsupportedOperationException.
     */
    fun getPrefs(accountId: String, params: PrefsGetParams): ImmutableMap<String, String>

    @AutoValue
    abstract class PrefsGetParams internal constructor() {

        @AutoValue.Builder
        interface PrefsGetParamsBuilder {

            fun build(): PrefsGetParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): PrefsGetParamsBuilder {
                return com.minonia.dradavel.service.PrefsGetParamsValue.PrefsGetParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<PrefsGetParams> {
                return AutoValue_PrefsService_GetParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class PrefsSetParams internal constructor() {

        @AutoValue.Builder
        interface PrefsSetParamsBuilder {
            /**
             * The setter takes an ImmutableMap, so a caller holding a mutable map must copy it
             * first, for example with ImmutableMap.copyOf.
             */
            fun setMap(map: ImmutableMap<String, String>): PrefsSetParamsBuilder

            fun build(): PrefsSetParams
        }

        @SerializedName("map")
        abstract fun getMap(): ImmutableMap<String, String>

        companion object {
            @JvmStatic
            fun newBuilder(): PrefsSetParamsBuilder {
                return com.minonia.dradavel.service.SetParamsValue.SetParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<PrefsSetParams> {
                return AutoValue_PrefsService_SetParams.GsonTypeAdapter(gson)
            }
        }
    }
}
