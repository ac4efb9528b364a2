/*
 * Immutable notification registration that pairs a NotificationType and a token with an immutable
 * list of per-service settings. It is built through
 * NotificationSettings2.NotificationSettingsBuilder and copied for edits through toBuilder().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList

@AutoValue
abstract class NotificationSettings internal constructor() {
    abstract val type: NotificationType

    abstract val token: String

    /**
     * Declared non-null, so having no services is expressed as an empty list rather than null.
     */
    abstract val preferences: ImmutableList<ServiceSetting>

    abstract fun toBuilder(): NotificationSettingsBuilder

    @AutoValue.Builder
    interface NotificationSettingsBuilder {
        fun type(type: NotificationType): NotificationSettingsBuilder
        fun token(token: String): NotificationSettingsBuilder
        fun preferences(preferences: ImmutableList<ServiceSetting>): NotificationSettingsBuilder
        fun build(): NotificationSettings
    }

    companion object {
        @JvmStatic
        fun builder(): NotificationSettingsBuilder = NotificationSettings2.NotificationSettingsBuilder()
    }
}
