/*
 * Declares allowed-sender calls: loadSettings returns the current AllowedSenderSettings, and
 * modifySenders applies additions and removals. Each call takes a token and a params object. Every
 * params class follows one pattern: abstract getters with @SerializedName keys, a builder
 * interface, and a companion. The companion's newBuilder constructs a builder from a class in this
 * package, and its typeAdapter returns the matching Gson adapter. Disable, enable and load params
 * carry no properties, save params wrap a whole AllowedSenderSettings under "object", and modify
 * params carry two sender lists.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.AllowedSenderSettings
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface MailAllowedSenderService {

    fun loadSettings(token: String, params: LoadParams): AllowedSenderSettings
    /**
     * Takes only the add and remove lists rather than a full AllowedSenderSettings. It reports
     * back an OperationResult instead of the resulting settings.
     */
    fun modifySenders(token: String, params: ModifyParams): OperationResult

    /** Disable mail allowed sender params. */
    @AutoValue
    abstract class DisableParams {

        @AutoValue.Builder
        interface MailAllowedSenderDisableParamsBuilder {

            fun build(): DisableParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAllowedSenderDisableParamsBuilder = com.minonia.dradavel.service.MailAllowedSenderDisableParams.MailAllowedSenderDisableParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DisableParams> = AutoValue_MailAllowedSenderService_DisableParams.GsonTypeAdapter(gson)
        }
    }

    /** Enable mail allowed sender params. */
    @AutoValue
    abstract class EnableParams {

        @AutoValue.Builder
        interface MailAllowedSenderEnableParamsBuilder {

            fun build(): EnableParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAllowedSenderEnableParamsBuilder = com.minonia.dradavel.service.MailAllowedSenderEnableParams.MailAllowedSenderEnableParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<EnableParams> = AutoValue_MailAllowedSenderService_EnableParams.GsonTypeAdapter(gson)
        }
    }

    /** Load mail allowed sender params. */
    @AutoValue
    abstract class LoadParams {

        @AutoValue.Builder
        interface MailAllowedSenderLoadParamsBuilder {

            /**
             * Load params carry no properties, so loadSettings receives no input beyond the token
             * and this empty object.
             */
            fun build(): LoadParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAllowedSenderLoadParamsBuilder = com.minonia.dradavel.service.MailAllowedSenderLoadParams.MailAllowedSenderLoadParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<LoadParams> = AutoValue_MailAllowedSenderService_LoadParams.GsonTypeAdapter(gson)
        }
    }

    /** Save mail allowed sender params. */
    @AutoValue
    abstract class SaveParams {
        /** Allowed sender settings object. */
        @SerializedName("object")
        abstract fun getObject(): AllowedSenderSettings

        @AutoValue.Builder
        interface MailAllowedSenderSaveParamsBuilder {

            /**
             * Takes the complete settings object, unlike ModifyParams, which carries only sender
             * changes.
             */
            fun setObject(senderSettings: AllowedSenderSettings): MailAllowedSenderSaveParamsBuilder

            fun build(): SaveParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailAllowedSenderSaveParamsBuilder = com.minonia.dradavel.service.MailAllowedSenderSaveParams.MailAllowedSenderSaveParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SaveParams> = AutoValue_MailAllowedSenderService_SaveParams.GsonTypeAdapter(gson)
        }
    }

    /** Modify mail allowed sender params. */
    @AutoValue
    abstract class ModifyParams {
        /** Senders list to add. */
        @SerializedName("add")
        abstract fun getAdd(): ImmutableList<String>
        /** Senders list to remove. */
        @SerializedName("remove")
        abstract fun getRemove(): ImmutableList<String>

        @AutoValue.Builder
        interface MailAllowedSenderModifyParamsBuilder {
            // Both lists are declared non-null, so a change that only adds senders still has to
            // supply a remove list, for which an empty list is enough.
            fun add(add: ImmutableList<String>) : MailAllowedSenderModifyParamsBuilder
            fun remove(remove: ImmutableList<String>) : MailAllowedSenderModifyParamsBuilder

            fun build(): ModifyParams
        }

        companion object {
            /**
             * Each call constructs a new builder, so separate callers never share one builder's
             * state.
             */
            @JvmStatic
            fun newBuilder(): MailAllowedSenderModifyParamsBuilder = com.minonia.dradavel.service.MailAllowedSenderModifyParams.MailAllowedSenderModifyParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ModifyParams> = AutoValue_MailAllowedSenderService_ModifyParams.GsonTypeAdapter(gson)
        }
    }
}
