/*
 * Declares the calls that add or remove a tag on a batch of mail messages and that run a filtered
 * message search, each scoped by an account id argument. Every call takes an immutable parameter
 * object. That object comes from its companion newBuilder() and can be read or written as JSON
 * through the Gson adapter from typeAdapter(gson). The two tag calls take the same three fields:
 * message ids, tag id and virtual folder id. Each returns a list of MessageStatistics, while the
 * search takes a much wider filter and returns one search result.
 */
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

interface MailMessageTagService {
    /**
     * The account is passed beside params, which names the messages, the tag and the virtual
     * folder; unsetTag takes the same three fields in its own UnsetParams type.
     */
    fun setTag(accountId: String, params: SetParams): ImmutableList<MessageStatistics>

    fun unsetTag(accountId: String, params: UnsetParams): ImmutableList<MessageStatistics>

    /**
     * FilterParams also holds an accountId field of its own next to this accountId argument, and
     * the result is a single object rather than a list.
     */
    fun searchMessages(accountId: String, params: FilterParams): MailMessageServiceAdapterMailSearchResult

    /**
     * The internal constructor means code outside this module cannot subclass it, so callers get
     * instances only from newBuilder() or, when decoding JSON, from typeAdapter(gson).
     */
    @AutoValue
    abstract class SetParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): SetParamsBuilder {
                return com.minonia.dradavel.service.MailMessageTagSetParamsValue.MailMessageTagSetParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SetParams> {
                return AutoValue_MailMessageTagService_SetParams.GsonTypeAdapter(gson)
            }
        }

        /**
         * The list type is Guava's ImmutableList, so a caller holding a mutable list must copy it
         * before passing it to the builder.
         */
        @SerializedName("messages")
        abstract fun getMessages(): ImmutableList<SuperUid>

        @SerializedName("tagId")
        abstract fun getTagId(): String

        @SerializedName("virtualFolderId")
        abstract fun getVirtualFolderId(): String

        /**
         * Setter names are not uniform: messages and virtualFolderId are plain, while the tag
         * setter is setTagId, so callers must match each name exactly.
         */
        @AutoValue.Builder
        interface SetParamsBuilder {
            fun messages(messages: ImmutableList<SuperUid>): SetParamsBuilder

            fun setTagId(tagId: String): SetParamsBuilder

            fun virtualFolderId(virtualFolderId: String): SetParamsBuilder

            fun build(): SetParams
        }
    }

    /**
     * It has the same fields and JSON keys as SetParams but is a distinct type, so the compiler
     * rejects a SetParams passed to unsetTag.
     */
    @AutoValue
    abstract class UnsetParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): UnsetParamsBuilder {
                return com.minonia.dradavel.service.MailMessageTagUnsetParamsValue.MailMessageTagUnsetParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UnsetParams> {
                return AutoValue_MailMessageTagService_UnsetParams.GsonTypeAdapter(gson)
            }
        }

        @SerializedName("messages")
        abstract fun getMessages(): ImmutableList<SuperUid>

        @SerializedName("tagId")
        abstract fun getTagId(): String

        @SerializedName("virtualFolderId")
        abstract fun getVirtualFolderId(): String

        @AutoValue.Builder
        interface UnsetParamsBuilder {
            fun messages(messages: ImmutableList<SuperUid>): UnsetParamsBuilder

            fun setTagId(tagId: String): UnsetParamsBuilder

            fun virtualFolderId(virtualFolderId: String): UnsetParamsBuilder

            fun build(): UnsetParams
        }
    }

    /**
     * Getters typed Long? or Boolean? (childCount, count, includeUnreadCount, messagePreview,
     * subfolders, thread, uidsOnly) may return null, so readers must handle their absence; the
     * remaining getters are declared non-null.
     */
    @AutoValue
    abstract class FilterParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): FilterParamsBuilder {
                return com.minonia.dradavel.service.AbstractFilterParams.FilterParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<FilterParams> {
                return AutoValue_MailMessageTagService_FilterParams.GsonTypeAdapter(gson)
            }
        }

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @SerializedName("childCount")
        abstract fun getChildCount(): Long?

        @SerializedName("count")
        abstract fun getCount(): Long?

        @SerializedName("fields")
        abstract fun getFields(): ImmutableList<SearchField>

        @SerializedName("folderPaths")
        abstract fun getFolderPaths(): ImmutableList<String>

        @SerializedName("includeUnreadCount")
        abstract fun getIncludeUnreadCount(): Boolean?

        @SerializedName("messagePreview")
        abstract fun getMessagePreview(): Boolean?

        @SerializedName("page")
        abstract fun getPage(): Pagination

        /**
         * This takes one Sort value, whereas StorageFolderListParams takes a nullable list of
         * Sort.
         */
        @SerializedName("sort")
        abstract fun getSort(): Sort

        @SerializedName("subfolders")
        abstract fun getSubfolders(): Boolean?

        @SerializedName("tagId")
        abstract fun getTagId(): String

        @SerializedName("terms")
        abstract fun getTerms(): String

        @SerializedName("thread")
        abstract fun getThread(): Boolean?

        @SerializedName("uidsOnly")
        abstract fun getUidsOnly(): Boolean?

        @AutoValue.Builder
        interface FilterParamsBuilder {
            // Setter names mix plain forms (accountId, count, fields, folderPaths, sort) with
            // set-prefixed ones (setPage, setTagId, setThread and others), and the nullable
            // properties take nullable arguments.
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
