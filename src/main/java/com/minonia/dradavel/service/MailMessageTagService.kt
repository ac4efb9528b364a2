package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.MailMessageServiceAdapterMailSearchResult
import com.minonia.dradavel.model.MessageStatistics
import com.minonia.dradavel.model.Pagination
import com.minonia.dradavel.model.SearchField
import com.minonia.dradavel.model.Sort
import com.minonia.dradavel.model.SuperUid

/**
 * Tag operations on the mail messages of one account. Each call takes the account id as its own
 * argument, apart from its parameter object.
 */
interface MailMessageTagService {
    /**
     * Applies params.tagId to the messages in params.messages and returns message statistics as an
     * immutable list.
     */
    fun setTag(accountId: String, params: SetParams): ImmutableList<MessageStatistics>

    /**
     * Counterpart of setTag. UnsetParams carries the same three properties as SetParams.
     */
    fun unsetTag(accountId: String, params: UnsetParams): ImmutableList<MessageStatistics>

    /**
     * FilterParams has its own accountId property, which is set separately from the accountId
     * argument here.
     */
    fun searchMessages(accountId: String, params: FilterParams): MailMessageServiceAdapterMailSearchResult

    /**
     * messages, tagId and virtualFolderId are all non-null, so build() throws
     * IllegalStateException if any of them was never set. An empty messages list still passes
     * build().
     */
    @AutoValue
    abstract class SetParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): SetParamsBuilder {
                return `$AutoValue_MailMessageTagService_SetParams`.Builder()
            }

            /**
             * The Gson instance is passed in so the adapter can reach adapters for nested types
             * such as SuperUid.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SetParams> {
                return AutoValue_MailMessageTagService_SetParams.GsonTypeAdapter(gson)
            }
        }

        @SerializedName("messages")
        abstract fun messages(): ImmutableList<SuperUid>

        @SerializedName("tagId")
        abstract fun tagId(): String

        @SerializedName("virtualFolderId")
        abstract fun virtualFolderId(): String

        @AutoValue.Builder
        interface SetParamsBuilder {
            fun messages(messages: ImmutableList<SuperUid>): SetParamsBuilder

            fun setTagId(tagId: String): SetParamsBuilder

            fun virtualFolderId(virtualFolderId: String): SetParamsBuilder

            fun build(): SetParams
        }
    }

    @AutoValue
    abstract class UnsetParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): UnsetParamsBuilder {
                return `$AutoValue_MailMessageTagService_UnsetParams`.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UnsetParams> {
                return AutoValue_MailMessageTagService_UnsetParams.GsonTypeAdapter(gson)
            }
        }

        @SerializedName("messages")
        abstract fun messages(): ImmutableList<SuperUid>

        @SerializedName("tagId")
        abstract fun tagId(): String

        @SerializedName("virtualFolderId")
        abstract fun virtualFolderId(): String

        @AutoValue.Builder
        interface UnsetParamsBuilder {
            fun messages(messages: ImmutableList<SuperUid>): UnsetParamsBuilder

            fun setTagId(tagId: String): UnsetParamsBuilder

            fun virtualFolderId(virtualFolderId: String): UnsetParamsBuilder

            fun build(): UnsetParams
        }
    }

    /**
     * accountId, fields, folderPaths, page, sort, tagId and terms are required by build(). The
     * Long? and Boolean? properties are optional and stay null if their setters are never called.
     */
    @AutoValue
    abstract class FilterParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): FilterParamsBuilder {
                return `$AutoValue_MailMessageTagService_FilterParams`.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<FilterParams> {
                return AutoValue_MailMessageTagService_FilterParams.GsonTypeAdapter(gson)
            }
        }

        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * childCount and count are nullable, so null ("not given") stays distinct from zero.
         */
        @SerializedName("childCount")
        abstract fun childCount(): Long?

        @SerializedName("count")
        abstract fun count(): Long?

        @SerializedName("fields")
        abstract fun fields(): ImmutableList<SearchField>

        @SerializedName("folderPaths")
        abstract fun folderPaths(): ImmutableList<String>

        /**
         * The Boolean? flags have three states: null stays distinct from false.
         */
        @SerializedName("includeUnreadCount")
        abstract fun includeUnreadCount(): Boolean?

        @SerializedName("messagePreview")
        abstract fun messagePreview(): Boolean?

        @SerializedName("page")
        abstract fun page(): Pagination

        @SerializedName("sort")
        abstract fun sort(): Sort

        @SerializedName("subfolders")
        abstract fun subfolders(): Boolean?

        @SerializedName("tagId")
        abstract fun tagId(): String

        /**
         * terms cannot be left unset, but an empty string passes build().
         */
        @SerializedName("terms")
        abstract fun terms(): String

        @SerializedName("thread")
        abstract fun thread(): Boolean?

        @SerializedName("uidsOnly")
        abstract fun uidsOnly(): Boolean?

        @AutoValue.Builder
        interface FilterParamsBuilder {
            // The builder's accountId is independent of the accountId argument of searchMessages.
            // The two are never reconciled here.
            fun accountId(accountId: String): FilterParamsBuilder

            fun setPage(page: Pagination): FilterParamsBuilder

            fun count(count: Long?): FilterParamsBuilder

            fun setChildCount(childCount: Long?): FilterParamsBuilder

            fun setTagId(tagId: String): FilterParamsBuilder

            fun setSubfolders(subfolders: Boolean?): FilterParamsBuilder

            fun fields(fields: ImmutableList<SearchField>): FilterParamsBuilder

            fun folderPaths(folderPaths: ImmutableList<String>): FilterParamsBuilder

            fun setThread(thread: Boolean?): FilterParamsBuilder

            fun setTerms(terms: String): FilterParamsBuilder

            fun setUidsOnly(uidsOnly: Boolean?): FilterParamsBuilder

            fun setIncludeUnreadCount(includeUnreadCount: Boolean?): FilterParamsBuilder

            fun setMessagePreview(messagePreview: Boolean?): FilterParamsBuilder

            fun sort(sort: Sort): FilterParamsBuilder

            fun build(): FilterParams
        }
    }
}
