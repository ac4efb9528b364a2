/*
 * Immutable notification settings for a Device: a DeviceNotificationSettingsType, a token string
 * and a list of DeviceNotificationSettingsPreference entries. It is created through builder() or
 * toBuilder() and serialized under its @SerializedName keys by the generated adapter from
 * getTypeAdapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class DeviceNotificationSettings : Serializable {
  @SerializedName("type")
  abstract fun getType(): DeviceNotificationSettingsType?

  @SerializedName("token")
  abstract fun getToken(): String?

  @SerializedName("preferences")
  abstract fun getPreferences(): ImmutableList<DeviceNotificationSettingsPreference>?

  abstract fun toBuilder(): Builder

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_DeviceNotificationSettings`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<DeviceNotificationSettings> {
      return AutoValue_DeviceNotificationSettings.GsonTypeAdapter(gson)
    }
  }

  @AutoValue.Builder
  interface Builder {
    fun build(): DeviceNotificationSettings
    /**
     * An ImmutableList in which each entry pairs a service string with an enabled flag; the list
     * itself may stay null when never set.
     */
    fun preferences(preferences: ImmutableList<DeviceNotificationSettingsPreference>?): Builder
    fun token(token: String?): Builder
    fun type(type: DeviceNotificationSettingsType?): Builder
  }
}
