/*
 * Describes listing the items in a storage folder and creating a folder, each for an account.
 * Listing takes a folder id plus optional pagination, a list of sort orders and a storage type
 * filter, and returns an immutable list of StorageItem. Creation takes a parent id and a name and
 * returns a StorageFolder. Both params types are immutable values made through newBuilder() and
 * readable as JSON through typeAdapter(gson). Both also repeat the account id that each call takes
 * as an argument.
 */
package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.Pagination
import com.minonia.dradavel.model.Sort
import com.minonia.dradavel.model.StorageFolder
import com.minonia.dradavel.model.StorageItem
import com.minonia.dradavel.model.StorageServiceStorageTypeFilter

interface StorageFolderService {

    /**
     * All three create fields are declared non-null, and they are serialised under the keys
     * accountId, parentId and name.
     */
    @AutoValue
    abstract class StorageFolderCreateParams internal constructor() {

        @AutoValue.Builder
        interface StorageFolderCreateParamsBuilder {

            /**
             * Every create setter uses a plain name, unlike the list builder, which mixes plain
             * and set-prefixed names.
             */
            fun accountId(accountId: String): StorageFolderCreateParamsBuilder

            fun parentId(parentId: String): StorageFolderCreateParamsBuilder

            fun name(name: String): StorageFolderCreateParamsBuilder

            fun build(): StorageFolderCreateParams
        }

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @SerializedName("parentId")
        abstract fun getParentId(): String

        @SerializedName("name")
        abstract fun getName(): String

        companion object {
            @JvmStatic
            fun newBuilder(): StorageFolderCreateParamsBuilder {
                return com.minonia.dradavel.service.StorageFolderCreateParams.StorageFolderCreateParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<StorageFolderCreateParams> {
                return AutoValue_StorageFolderService_CreateParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class StorageFolderListParams internal constructor() {

        @AutoValue.Builder
        interface StorageFolderListParamsBuilder {

            fun accountId(accountId: String): StorageFolderListParamsBuilder

            fun id(id: String): StorageFolderListParamsBuilder

            /**
             * page, sort and filter are the only nullable inputs among the folder params, and both
             * their setters and their getters are typed nullable.
             */
            fun setPage(page: Pagination?): StorageFolderListParamsBuilder

            /**
             * This sort is a list of Sort values, so several orders can be passed, whereas
             * FilterParams in the mail tag service takes one Sort.
             */
            fun setSort(sort: ImmutableList<Sort>?): StorageFolderListParamsBuilder

            fun setFilter(filter: StorageServiceStorageTypeFilter?): StorageFolderListParamsBuilder

            fun build(): StorageFolderListParams
        }

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        /**
         * The folder whose items are listed is identified by this id under the JSON key id.
         */
        @SerializedName("id")
        abstract fun getId(): String

        /**
         * Because these three getters may return null, readers must handle a missing page, sort
         * list or filter.
         */
        @SerializedName("page")
        abstract fun getPage(): Pagination?

        @SerializedName("sort")
        abstract fun getSort(): ImmutableList<Sort>?

        @SerializedName("filter")
        abstract fun getFilter(): StorageServiceStorageTypeFilter?

        companion object {
            @JvmStatic
            fun newBuilder(): StorageFolderListParamsBuilder {
                return com.minonia.dradavel.service.StorageFolderListParams.StorageFolderListParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<StorageFolderListParams> {
                return AutoValue_StorageFolderService_ListParams.GsonTypeAdapter(gson)
            }
        }
    }

    /**
     * Returns StorageItem entries, a different type from the StorageFolder that createFolder
     * returns, inside a Guava ImmutableList that callers cannot modify.
     */
    fun listItems(accountId: String, params: StorageFolderListParams): ImmutableList<StorageItem>

    /**
     * As with listItems, the account id appears both as the argument and inside params, and the
     * result is declared non-null.
     */
    fun createFolder(accountId: String, params: StorageFolderCreateParams): StorageFolder
}
