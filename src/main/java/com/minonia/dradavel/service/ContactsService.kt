/*
 * Declares a contact auto-suggest call. A caller fills SuggestParams through the builder from
 * newBuilder, then passes it with a token to suggest, which returns an AutoSuggestResult. The
 * params' abstract getters carry @SerializedName keys, so the Gson adapter from typeAdapter reads
 * and writes each property under that JSON name.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.AutoSuggestResult
import com.minonia.dradavel.model.ContactFilterType
import com.google.gson.annotations.SerializedName

interface ContactsService {
    /**
     * The token is a separate argument rather than a property of SuggestParams, so it is not among
     * the params' JSON keys.
     */
    fun suggest(token: String, params: SuggestParams): AutoSuggestResult

    @AutoValue
    abstract class SuggestParams {
        /** required field */
        @SerializedName("requiredField")
        abstract fun getRequiredField(): String
        /** search query */
        @SerializedName("filter")
        abstract fun getFilter(): String
        /** search fields list */
        @SerializedName("searchFields")
        abstract fun getSearchFields(): ImmutableList<String>
        /** result limit */
        @SerializedName("limit")
        abstract fun getLimit(): Long?
        /** contact filter types */
        @SerializedName("typeFilter")
        abstract fun getTypeFilter(): ImmutableList<ContactFilterType>

        @AutoValue.Builder
        interface SuggestParamsBuilder {
            fun setRequiredField(requiredField: String): SuggestParamsBuilder
            fun setFilter(searchQuery: String): SuggestParamsBuilder
            fun setSearchFields(searchFields: ImmutableList<String>): SuggestParamsBuilder
            // Limit is the only nullable property here, so null leaves the limit unset; every
            // other property is declared non-null and needs a real value.
            fun setLimit(limit: Long?): SuggestParamsBuilder
            fun setFilterTypes(filterTypes: ImmutableList<ContactFilterType>): SuggestParamsBuilder

            fun build():SuggestParams
        }

        companion object {
            /**
             * Each call constructs a new builder, so separate callers never share one builder's
             * state.
             */
            @JvmStatic
            fun newBuilder(): SuggestParamsBuilder = com.minonia.dradavel.service.ContactsSuggestParamsValue.ContactsSuggestParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SuggestParams> = AutoValue_ContactsService_SuggestParams.GsonTypeAdapter(gson)
        }
    }
}
