/*
 * Immutable pair of a service string and an enabled flag, one entry in the preferences list of
 * DeviceNotificationSettings. enabled is a nullable Boolean, so a missing value reads as null
 * rather than false. builder(), toBuilder() and the Gson adapter from getTypeAdapter are the ways
 * in and out.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class DeviceNotificationSettingsPreference : Serializable {
  @SerializedName("enabled")
  abstract fun getEnabled(): Boolean?

  @SerializedName("service")
  abstract fun getService(): String?

  abstract fun toBuilder(): Builder

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_DeviceNotificationSettingsPreference`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<DeviceNotificationSettingsPreference> {
      return AutoValue_DeviceNotificationSettingsPreference.GsonTypeAdapter(gson)
    }
  }

  @AutoValue.Builder
  interface Builder {
    fun build(): DeviceNotificationSettingsPreference
    fun enabled(enabled: Boolean?): Builder
    fun service(service: String?): Builder
  }
}
