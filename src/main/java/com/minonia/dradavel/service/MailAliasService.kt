/*
 * Declares create, update, delete and list calls for mail aliases, each taking a token and a
 * params object built through its companion's newBuilder. Create and update wrap a whole MailAlias
 * under the JSON key "object", delete carries alias ids under "ids", and list params have no
 * properties. Each companion's typeAdapter returns the Gson TypeAdapter for its params class using
 * those @SerializedName keys. The newBuilder functions hand out builder instances from other
 * classes in this package.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.MailAlias
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface MailAliasService {

    fun createAlias(token: String, params: CreateParams): MailAlias
    fun updateAlias(token: String, params: UpdateParams): MailAlias
    /**
     * Returns only an OperationResult, so the deleted aliases themselves are not handed back.
     */
    fun deleteAliases(token: String, params: DeleteParams): OperationResult
    /**
     * The result is an ImmutableList, so a caller must copy it before changing it.
     */
    fun listAliases(token: String, params: ListParams): ImmutableList<MailAlias>

    @AutoValue
    abstract class CreateParams {
        /** Mail alias object. */
        @SerializedName("object")
        abstract fun getObject(): MailAlias

        @AutoValue.Builder
        interface MailAliasCreateParamsBuilder {

            /**
             * Takes the complete alias, which the params then hold as one value rather than as
             * separate fields.
             */
            fun setObject(mailAlias: MailAlias): MailAliasCreateParamsBuilder

            fun build(): CreateParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAliasCreateParamsBuilder = com.minonia.dradavel.service.CreateParamsValue.CreateParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<CreateParams> = AutoValue_MailAliasService_CreateParams.GsonTypeAdapter(gson)
        }
    }

    /** Mail alias update params. */
    @AutoValue
    abstract class UpdateParams {
        /** Mail alias object. */
        @SerializedName("object")
        abstract fun getObject(): MailAlias

        @AutoValue.Builder
        interface MailAliasUpdateParamsBuilder {

            /**
             * Shares the shape of CreateParams, so which operation runs is decided only by the
             * method the params are passed to.
             */
            fun setObject(mailAlias: MailAlias): MailAliasUpdateParamsBuilder

            fun build(): UpdateParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAliasUpdateParamsBuilder = com.minonia.dradavel.service.AbstractMailAliasUpdateParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UpdateParams> = AutoValue_MailAliasService_UpdateParams.GsonTypeAdapter(gson)
        }
    }

    /** Mail alias delete params. */
    @AutoValue
    abstract class DeleteParams {
        /** Mail alias ids list */
        @SerializedName("ids")
        abstract fun getIds(): ImmutableList<String>

        @AutoValue.Builder
        interface MailAliasDeleteParamsBuilder {

            // Order and duplicates in the list are kept as given, and nothing in the declared type
            // excludes an empty list.
            fun setIds(ids: ImmutableList<String>): MailAliasDeleteParamsBuilder

            fun build(): DeleteParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAliasDeleteParamsBuilder = com.minonia.dradavel.service.AbstractMailAliasDeleteParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DeleteParams> = AutoValue_MailAliasService_DeleteParams.GsonTypeAdapter(gson)
        }
    }

    /** Mail alias list params. */
    @AutoValue
    abstract class ListParams {

        @AutoValue.Builder
        interface MailAliasListParamsBuilder {

            /**
             * There are no properties to set, so build() can be called straight after newBuilder.
             */
            fun build(): ListParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAliasListParamsBuilder = com.minonia.dradavel.service.AbstractMailAliasListParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ListParams> = AutoValue_MailAliasService_ListParams.GsonTypeAdapter(gson)
        }
    }
}
