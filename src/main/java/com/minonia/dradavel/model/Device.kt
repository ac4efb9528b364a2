/*
 * Immutable device description: an id, a name and nested DeviceNotificationSettings. builder() and
 * toBuilder() create or copy instances. getTypeAdapter returns the generated Gson adapter, which
 * hands the nested settings to the adapter the given Gson holds for DeviceNotificationSettings, so
 * both should be registered on the same Gson.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class Device : Serializable {

  @SerializedName("id")
  abstract fun getId(): String?

  @SerializedName("name")
  abstract fun getName(): String?

  @SerializedName("notificationSettings")
  abstract fun getNotificationSettings(): DeviceNotificationSettings?

  abstract fun toBuilder(): Builder

  @AutoValue.Builder
  interface Builder {
    fun build(): Device
    fun id(id: String?): Builder
    fun name(name: String?): Builder
    fun notificationSettings(notificationSettings: DeviceNotificationSettings?): Builder
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_Device`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<Device> {
      return AutoValue_Device.GsonTypeAdapter(gson)
    }
  }
}
