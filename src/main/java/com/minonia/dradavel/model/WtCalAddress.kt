/*
 * Immutable calendar address of an address and a commonName, mapped to JSON under those two keys;
 * WtEvent uses it for its organizer.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class WtCalAddress : Serializable {
    @SerializedName("address")
    abstract fun getAddress(): String?

    @SerializedName("commonName")
    abstract fun getCommonName(): String?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun address(address: String?): Builder
        fun commonName(commonName: String?): Builder
        /**
         * Both values are nullable, so build() never fails for an unset field, and toBuilder()
         * copies both into a new builder.
         */
        fun build(): WtCalAddress
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_WtCalAddress`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<WtCalAddress> {
            return AutoValue_WtCalAddress.GsonTypeAdapter(gson)
        }
    }
}
