package com.minonia.messaging.whitelabelmail.ui.common

import com.google.auto.value.AutoValue
import java.io.Serializable

@AutoValue
abstract class AccountId : Serializable {
    abstract fun userId(): Long

    abstract fun serviceId(): Long

    abstract val isDefault: Boolean

    val userId: Long get() = userId()

    val serviceId: Long get() = serviceId()

    /** The server's own account (not an external mailbox): only it offers spam reports, tags, AI and cloud saves. */
    fun hasCapability(): Boolean = isDefault

    @AutoValue.Builder
    interface Builder {
        fun userId(userId: Long): Builder
        fun serviceId(serviceId: Long): Builder
        fun isDefault(isDefault: Boolean): Builder
        fun build(): AccountId
    }

    internal companion object {
        @JvmStatic
        fun builder(): Builder {
            // isDefault defaults to false, so only userId and serviceId must be set before build().
            return AutoValue_AccountId.Builder().isDefault(false)
        }
    }
}
