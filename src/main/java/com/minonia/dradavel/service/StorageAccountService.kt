/*
 * Describes two storage calls for an account: reading its quota as a StorageQuota, and listing
 * storage accounts as an immutable list. The quota params carry an accountId field alongside the
 * accountId argument. The list params carry no fields, so their builder only builds. Both results
 * are declared non-null, unlike the nullable results of the resource calls.
 */
package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.StorageAccount
import com.minonia.dradavel.model.StorageQuota

interface StorageAccountService {

    /**
     * Both this argument and params.getAccountId() carry an account id, so callers building the
     * params fill the id in both places.
     */
    fun getQuota(accountId: String, params: StorageAccountGetQuotaParams): StorageQuota

    /**
     * The result is a Guava ImmutableList, so callers cannot add or remove entries in what they
     * get back.
     */
    fun listAccounts(accountId: String, params: StorageAccountListParams): ImmutableList<StorageAccount>

    @AutoValue
    abstract class StorageAccountGetQuotaParams internal constructor() {

        @AutoValue.Builder
        interface StorageAccountGetQuotaParamsBuilder {

            fun accountId(accountId: String): StorageAccountGetQuotaParamsBuilder

            fun build(): StorageAccountGetQuotaParams
        }

        // Serialised under the JSON key accountId, the same key that FilterParams and the storage
        // file and folder params use.
        @SerializedName("accountId")
        abstract fun getAccountId(): String

        companion object {
            @JvmStatic
            fun newBuilder(): StorageAccountGetQuotaParamsBuilder {
                return com.minonia.dradavel.service.GetQuotaParams.GetQuotaParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<StorageAccountGetQuotaParams> {
                return AutoValue_StorageAccountService_GetQuotaParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class StorageAccountListParams internal constructor() {

        @AutoValue.Builder
        interface StorageAccountListParamsBuilder {

            /**
             * The builder exposes only build() because the list params declare no properties.
             */
            fun build(): StorageAccountListParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): StorageAccountListParamsBuilder {
                return com.minonia.dradavel.service.StorageAccountListParams.StorageAccountListParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<StorageAccountListParams> {
                return AutoValue_StorageAccountService_ListParams.GsonTypeAdapter(gson)
            }
        }
    }
}
