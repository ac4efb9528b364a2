/*
 * Immutable sender entry that ties a Sender.Type and an optional expiration to an id and an
 * ownerId. It is built through SenderSyncValue.SenderEntryBuilderImpl, either directly or via
 * create().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class SenderEntry internal constructor() {
    abstract val type: Sender.Type

    abstract val expiration: Long?

    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    @get:AutoValue.CopyAnnotations
    abstract val ownerId: Long

    abstract fun toBuilder(): SenderEntryBuilder

    @AutoValue.Builder
    interface SenderEntryBuilder {
        fun type(type: Sender.Type): SenderEntryBuilder
        fun expiration(expiration: Long?): SenderEntryBuilder
        fun id(id: Long): SenderEntryBuilder
        fun ownerId(ownerId: Long): SenderEntryBuilder
        fun build(): SenderEntry
    }

    companion object {
        /**
         * Presets id to 0L; type and ownerId have no preset.
         */
        fun builder(): SenderEntryBuilder = SenderSyncValue.SenderEntryBuilderImpl().id(0L)

        /**
         * id and ownerId are both Long, so create(ownerId, id, ...) compiles silently with the two
         * swapped.
         */
        @JvmStatic
        fun create(id: Long, ownerId: Long, type: Sender.Type, expiration: Long?): SenderEntry = builder().id(id).ownerId(ownerId).type(type).expiration(expiration).build()
    }
}
