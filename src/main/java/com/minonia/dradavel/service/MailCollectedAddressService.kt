/*
 * Declares one call that sends email addresses with a token and gets back CollectedAddress entries
 * as an ImmutableList. The addresses travel under the JSON key "addresses" through the Gson
 * adapter from typeAdapter, and params are created through the builder from newBuilder.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.CollectedAddress
import com.google.gson.annotations.SerializedName

interface CollectedAddressService {

    /**
     * Takes and returns lists, so one call handles many addresses at once; the declared type also
     * allows an empty address list.
     */
    fun collectAddresses(token: String, params: CollectAddressesParams): ImmutableList<CollectedAddress>

    /**
     * Collected address service parameters.
     */
    @AutoValue
    abstract class CollectAddressesParams {
        /**
         * Email address list for collecting.
         */
        @SerializedName("addresses")
        abstract fun getAddresses(): ImmutableList<String>

        @AutoValue.Builder
        interface CollectAddressesParamsBuilder {
            fun setAddresses(addresses: ImmutableList<String>): CollectAddressesParamsBuilder
            fun build(): CollectAddressesParams
        }
        companion object {
            @JvmStatic
            fun newBuilder(): CollectAddressesParamsBuilder = com.minonia.dradavel.service.CollectedAddressCollectParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<CollectAddressesParams> = AutoValue_MailCollectedAddressService_CollectParams.GsonTypeAdapter(gson)
        }
    }

}
