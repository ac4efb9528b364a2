/*
 * Immutable pair of allowed and total storage amounts, built with the builder or read from JSON
 * through the Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class StorageQuota : Serializable {
    /**
     * Both Longs may be null, and no check ties one to the other, so any arithmetic on them needs
     * a null check first.
     */
    @SerializedName("allowed")
    abstract fun getAllowed(): Long?

    @SerializedName("total")
    abstract fun getTotal(): Long?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun allowed(allowed: Long?): Builder
        fun total(total: Long?): Builder
        fun build(): StorageQuota
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_StorageQuota`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<StorageQuota> {
            return AutoValue_StorageQuota.GsonTypeAdapter(gson)
        }
    }
}
