/*
 * Declares blocked-sender calls in the same shape as the allowed-sender service. Here loadSettings
 * returns BlockedSenderSettings, and modifySenders applies lists of senders to add and remove;
 * each call takes a token plus params. Each params class pairs @SerializedName getters with a
 * builder interface and a companion. The companion's newBuilder constructs a builder, and its
 * typeAdapter returns the Gson adapter for that class. Disable, enable and load params carry no
 * properties, save params hold one BlockedSenderSettings, and modify params hold the add and
 * remove lists.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.BlockedSenderSettings
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface MailBlockedSenderService {

    /**
     * Only the token and an empty LoadParams go in; the settings come back as the return value.
     */
    fun loadSettings(token: String, params: LoadParams): BlockedSenderSettings
    /**
     * Returns an OperationResult, not the updated settings, so reading the resulting sender lists
     * takes a separate loadSettings call.
     */
    fun modifySenders(token: String, params: ModifyParams): OperationResult

    /** Disable mail blocked sender params. */
    @AutoValue
    abstract class DisableParams {

        @AutoValue.Builder
        interface MailBlockedSenderDisableParamsBuilder {

            fun build(): DisableParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailBlockedSenderDisableParamsBuilder = com.minonia.dradavel.service.MailBlockedSenderDisableParams.MailBlockedSenderDisableParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DisableParams> = AutoValue_MailBlockedSenderService_DisableParams.GsonTypeAdapter(gson)
        }
    }

    /** Enable mail blocked sender params. */
    @AutoValue
    abstract class EnableParams {

        @AutoValue.Builder
        interface MailBlockedSenderEnableParamsBuilder {

            fun build(): EnableParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailBlockedSenderEnableParamsBuilder = com.minonia.dradavel.service.MailBlockedSenderEnableParams.MailBlockedSenderEnableParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<EnableParams> = AutoValue_MailBlockedSenderService_EnableParams.GsonTypeAdapter(gson)
        }
    }

    /** Load mail blocked sender params. */
    @AutoValue
    abstract class LoadParams {

        @AutoValue.Builder
        interface MailBlockedSenderLoadParamsBuilder {

            fun build(): LoadParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailBlockedSenderLoadParamsBuilder = com.minonia.dradavel.service.MailBlockedSenderLoadParams.MailBlockedSenderLoadParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<LoadParams> = AutoValue_MailBlockedSenderService_LoadParams.GsonTypeAdapter(gson)
        }
    }

    /** Save mail blocked sender params. */
    @AutoValue
    abstract class SaveParams {
        /** Blocked sender settings object. */
        @SerializedName("object")
        abstract fun getSettings(): BlockedSenderSettings

        /**
         * The getter is named getSettings, but its JSON key is "object", the same key the
         * allowed-sender save params use.
         */
        @AutoValue.Builder
        interface MailBlockedSenderSaveParamsBuilder {

            fun setObject(blockedSenderSettings: BlockedSenderSettings): MailBlockedSenderSaveParamsBuilder
            fun build(): SaveParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailBlockedSenderSaveParamsBuilder = com.minonia.dradavel.service.MailBlockedSenderSaveParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SaveParams> = AutoValue_MailBlockedSenderService_SaveParams.GsonTypeAdapter(gson)
        }
    }

    /** Modify mail blocked sender params. */
    @AutoValue
    abstract class ModifyParams {

        /**
         * Serialized under "add". Like the remove list it is declared non-null, so an empty list
         * stands for nothing to add.
         */
        @SerializedName("add")
        abstract fun getAdd(): ImmutableList<String>
        @SerializedName("remove")
        abstract fun getRemove(): ImmutableList<String>

        @AutoValue.Builder
        interface MailBlockedSenderModifyParamsBuilder {

            // These setters carry the set prefix, unlike the allowed-sender builder's add and
            // remove.
            fun setAdd(add: ImmutableList<String>) : MailBlockedSenderModifyParamsBuilder
            fun setRemove(remove: ImmutableList<String>) : MailBlockedSenderModifyParamsBuilder

            fun build(): ModifyParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): MailBlockedSenderModifyParamsBuilder = com.minonia.dradavel.service.MailBlockedSenderModifyParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ModifyParams> = AutoValue_MailBlockedSenderService_ModifyParams.GsonTypeAdapter(gson)
        }
    }
}
