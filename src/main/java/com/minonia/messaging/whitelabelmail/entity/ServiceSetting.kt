/*
 * Immutable per-service toggle: a service name with a nullable enabled flag, built through
 * NotificationPreference.NotificationPreferenceBuilder and listed inside
 * NotificationSettings.preferences.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class ServiceSetting internal constructor() {
    abstract val service: String

    /**
     * Nullable, so null is distinct from false.
     */
    abstract val enabled: Boolean?

    @AutoValue.Builder
    interface ServiceSettingBuilder {
        fun service(service: String): ServiceSettingBuilder
        fun enabled(enabled: Boolean?): ServiceSettingBuilder
        fun build(): ServiceSetting
    }

    companion object {
        @JvmStatic
        fun builder(): ServiceSettingBuilder = NotificationPreference.NotificationPreferenceBuilder()
    }
}
