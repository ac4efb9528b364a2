/*
 * Immutable record of an id, a name and a NotificationSettings account, built through builder().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class Folder2 {
    abstract val id: String?

    abstract val name: String?

    abstract val account: NotificationSettings?

    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder

        fun name(name: String?): Builder

        fun setAccount(account: NotificationSettings?): Builder

        fun build(): Folder2
    }

    /**
     * AutoValue implements this as a builder preloaded with this instance's values, so a single
     * field can be changed on a copy.
     */
    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return DeviceValue.Builder()
        }
    }
}
