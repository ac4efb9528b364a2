/*
 * Immutable quota pair of nullable total and allowed counts, built through its builder and mapped
 * to and from JSON by a Gson type adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class StorageQuota2 internal constructor() {
    /**
     * No relation between total and allowed is checked here, so allowed may exceed total or either
     * may be null.
     */
    abstract val total: Long?

    abstract val allowed: Long?

    @AutoValue.Builder
    interface StorageQuotaBuilder {
        fun total(total: Long?): StorageQuotaBuilder
        fun allowed(allowed: Long?): StorageQuotaBuilder
        fun build(): StorageQuota2
    }

    companion object {
        @JvmStatic
        fun builder(): StorageQuotaBuilder = AbstractStorageQuota.StorageQuotaBuilderImpl()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageQuota2> = AutoValue_StorageQuota.GsonTypeAdapter(gson)
    }
}
