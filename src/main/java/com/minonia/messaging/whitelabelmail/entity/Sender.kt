/*
 * Holds one address with its owner id and an ALLOWED or BLOCKED type as an immutable AutoValue
 * value. create sets all four properties from a non-null address and type. builder() presets only
 * id to 0, so a record built directly keeps id 0 until the caller sets it, and ownerId has no
 * preset at all.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

/**
 * A sender address marked as allowed or blocked.
 */
@AutoValue
abstract class Sender internal constructor() {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long
    abstract val type: Type?
    abstract val address: String?

    @get:AutoValue.CopyAnnotations
    abstract val ownerId: Long

    @AutoValue.Builder
    interface SenderBuilder {
        fun id(id: Long): SenderBuilder
        fun ownerId(ownerId: Long): SenderBuilder
        fun address(address: String?): SenderBuilder
        fun type(type: Type?): SenderBuilder
        fun build(): Sender
    }

    /**
     * The enum has only two values, but the type property is still nullable, so a Sender built
     * directly through builder() may have no type.
     */
    enum class Type {
        ALLOWED, BLOCKED
    }

    companion object {
        /**
         * Create Sender instance
         */
        @JvmStatic
        fun create(id: Long, ownerId: Long, address: String,
                   type: Type): Sender {
            return builder()
                    .id(id)
                    .ownerId(ownerId)
                    .address(address)
                    .type(type)
                    .build()
        }
        @JvmStatic
        fun builder(): SenderBuilder {
            return SenderValue.SenderValueBuilder().id(0)
        }
    }
}
