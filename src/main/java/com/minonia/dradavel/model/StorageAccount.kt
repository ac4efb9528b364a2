/*
 * Immutable description of a storage account with an id, a name, a type string and a map of extra
 * properties. It is exchanged as JSON through the Gson adapter or built with the builder.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class StorageAccount : Serializable {
    /**
     * properties is an ImmutableMap, fixed once built, and the map itself may be null. type is
     * read as an ordinary field and drives no subtype selection.
     */
    @SerializedName("id")
    abstract fun getId(): String?

    @SerializedName("name")
    abstract fun getName(): String?

    @SerializedName("properties")
    abstract fun getProperties(): ImmutableMap<String?, String?>?

    @SerializedName("type")
    abstract fun getType(): String?

    abstract fun toBuilder(): Builder
    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder
        fun name(name: String?): Builder
        fun properties(properties: ImmutableMap<String?, String?>?): Builder
        fun type(type: String?): Builder
        fun build(): StorageAccount
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_StorageAccount`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<StorageAccount> {
            return AutoValue_StorageAccount.GsonTypeAdapter(gson)
        }
    }
}
