package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableMap

@AutoValue
abstract class UserAttributes internal constructor() {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    @get:AutoValue.CopyAnnotations
    abstract val revision: Long

    /**
     * Nullable. When null, firstName and lastName both return null.
     */
    abstract val attributes: ImmutableMap<String, String>?

    val firstName: String?
        get() = attributes?.get("attr.user.FirstName")

    /**
     * Read from attributes under "attr.user.LastName". It is null when the map or that key is
     * missing.
     */
    val lastName: String?
        get() = attributes?.get("attr.user.LastName")

    abstract fun toBuilder(): UserAttributesBuilder

    @AutoValue.Builder
    interface UserAttributesBuilder {
        fun id(id: Long): UserAttributesBuilder
        fun revision(revision: Long): UserAttributesBuilder
        fun attributes(attributes: ImmutableMap<String, String>?): UserAttributesBuilder
        fun build(): UserAttributes
    }

    companion object {
        /**
         * Presets revision (the row id the DAO writes into the id column) to 0, a new row. The
         * account id, id(), has no preset and must be set.
         */
        fun builder(): UserAttributesBuilder = Preferences.PreferencesBuilder().revision(0L)

        @JvmStatic
        fun create(id: Long, revision: Long, attributes: ImmutableMap<String, String>?): UserAttributes = builder().id(id).revision(revision).attributes(attributes).build()
    }
}
