/*
 * Immutable identity record with a required id and parentId, plus a sort key, names, notes and a
 * defaultAlias flag. builder() starts with id 0, and create() sets every property in one chain
 * before calling build().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class Identity {
    /**
     * CopyAnnotations carries the annotations on this getter over to the generated implementation.
     */
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    abstract val defaultAlias: Boolean?

    @get:AutoValue.CopyAnnotations
    abstract val parentId: Long

    abstract val sortKey: String?

    abstract val name: String?

    abstract val preferredName: String?

    abstract val notes: String?

    @AutoValue.Builder
    interface Builder {
        fun setId(id: Long): Builder

        fun setParentId(parentId: Long): Builder

        fun setSortKey(sortKey: String?): Builder

        fun defaultAlias(defaultAlias: Boolean?): Builder

        fun name(name: String?): Builder

        fun preferredName(preferredName: String?): Builder

        fun notes(notes: String?): Builder

        fun build(): Identity
    }

    /**
     * Returns a builder filled from this instance, for making altered copies.
     */
    abstract fun toBuilder(): Builder

    companion object {
        fun builder(): Builder {
            // Presetting id to 0 means an id is present even when setId is never called, since id
            // is a non-null Long.
            return AutoValue_Alias.AliasBuilder()
                .setId(0)
        }

        @JvmStatic
        fun create(
            id: Long,
            parentId: Long,
            sortKey: String?,
            name: String?,
            preferredName: String?,
            defaultAlias: Boolean?,
            notes: String?
        ): Identity {
            return builder()
                .setId(id)
                .setParentId(parentId)
                .setSortKey(sortKey)
                .name(name)
                .preferredName(preferredName)
                .defaultAlias(defaultAlias)
                .notes(notes)
                .build()
        }
    }
}
