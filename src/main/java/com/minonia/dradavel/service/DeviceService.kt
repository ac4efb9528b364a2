/*
 * Declares device operations, each taking a token plus a params object and returning a Device, an
 * OperationResult or an ImmutableList of devices. Every params class pairs abstract getters with a
 * builder interface and a companion. The companion's newBuilder hands out a builder instance, and
 * its typeAdapter returns the Gson adapter that maps the getters to their @SerializedName JSON
 * keys. Create and update each wrap a whole Device under the key "object", delete takes a list of
 * ids, and list params carry no properties at all.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.Device
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface DeviceService {
    fun createDevice(token: String, params: CreateParams): Device
    fun updateDevice(token: String, params: UpdateParams): Device
    /**
     * Deletes by identifier rather than by Device object, and returns only an OperationResult
     * instead of the removed devices.
     */
    fun deleteDevices(token: String, params: DeleteParams): OperationResult
    /**
     * The result is an ImmutableList, so a caller that needs to reorder or extend it must copy it
     * first.
     */
    fun listDevices(token: String, params: ListParams): ImmutableList<Device>

    /** Get device params. */
    @AutoValue
    abstract class GetParams {
        /** Device identifier. */
        @SerializedName("id")
        abstract fun getId(): String

        @AutoValue.Builder
        interface DeviceGetParamsBuilder {
            fun id(id: String): DeviceGetParamsBuilder
            fun build(): GetParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): DeviceGetParamsBuilder = com.minonia.dradavel.service.DeviceGetParamsValue.DeviceGetParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<GetParams> = AutoValue_DeviceService_GetParams.GsonTypeAdapter(gson)
        }
    }

    /** Create device params. */
    @AutoValue
    abstract class CreateParams {
        /** Device object. */
        @SerializedName("object")
        abstract fun getObject(): Device

        @AutoValue.Builder
        interface DeviceCreateParamsBuilder {
            fun setObject(device: Device): DeviceCreateParamsBuilder
            fun build(): CreateParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): DeviceCreateParamsBuilder = com.minonia.dradavel.service.DeviceCreateParamsValue.DeviceCreateParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<CreateParams> = AutoValue_DeviceService_CreateParams.GsonTypeAdapter(gson)
        }
    }

    /** Update device params. */
    @AutoValue
    abstract class UpdateParams {
        /** Device object. */
        @SerializedName("object")
        abstract fun getObject(): Device

        @AutoValue.Builder
        interface DeviceUpdateParamsBuilder {
            /**
             * Same shape as CreateParams: the two are told apart only by which service method
             * receives them.
             */
            fun setObject(device: Device): DeviceUpdateParamsBuilder
            fun build(): UpdateParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): DeviceUpdateParamsBuilder = com.minonia.dradavel.service.DeviceUpdateParamsValue.DeviceUpdateParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UpdateParams> = AutoValue_DeviceService_UpdateParams.GsonTypeAdapter(gson)
        }
    }

    /** Delete devices params. */
    @AutoValue
    abstract class DeleteParams {
        /** Device identifier list. */
        @SerializedName("ids")
        abstract fun getIds(): ImmutableList<String>

        @AutoValue.Builder
        interface DeviceDeleteParamsBuilder {
            // ImmutableList keeps order and duplicates, so the ids are held exactly as passed; the
            // declared type does not rule out an empty list.
            fun setIds(ids: ImmutableList<String>): DeviceDeleteParamsBuilder
            fun build(): DeleteParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): DeviceDeleteParamsBuilder = com.minonia.dradavel.service.DeviceDeleteParamsValue.DeviceDeleteParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DeleteParams> = AutoValue_DeviceService_DeleteParams.GsonTypeAdapter(gson)
        }
    }

    /** List devices params. */
    @AutoValue
    abstract class ListParams {

        @AutoValue.Builder
        interface DeviceListParamsBuilder {
            /**
             * With no setters, build() is the only step, and every ListParams built carries the
             * same empty content.
             */
            fun build(): ListParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): DeviceListParamsBuilder = com.minonia.dradavel.service.DeviceListParamsValue.DeviceListParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ListParams> = AutoValue_DeviceService_ListParams.GsonTypeAdapter(gson)
        }
    }
}
