/*
 * Immutable account settings value with a required id; optional limit, score, token and clientId
 * values; and nested ExternalMail, GmailOauth2 and CommonData objects. builder() starts with id 0
 * and create() fills all eight properties, so either path yields an id.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class SyncAccount {
    /**
     * As with Identity.id, this id is a primitive Long and has no null state.
     */
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    abstract val limit: Int?

    abstract val score: Double?

    abstract val token: Long?

    abstract val clientId: String?

    abstract val provider: ExternalMail?

    abstract val environment: GmailOauth2?

    abstract val commonData: CommonData?

    @AutoValue.Builder
    interface Builder {
        fun setId(id: Long): Builder

        fun setLimit(limit: Int?): Builder

        fun setScore(score: Double?): Builder

        fun token(token: Long?): Builder

        fun clientId(clientId: String?): Builder

        fun setProvider(provider: ExternalMail?): Builder

        fun setEnvironment(environment: GmailOauth2?): Builder

        fun setCommonData(commonData: CommonData?): Builder

        fun build(): SyncAccount
    }

    /**
     * AutoValue implements toBuilder as a builder prefilled with this instance's values, which
     * helps when changing one setting on a copy.
     */
    abstract fun toBuilder(): Builder

    companion object {
        fun builder(): Builder {
            // setId(0) gives a default id, and create() replaces it with its own id argument.
            return ConfigValue.Builder()
                .setId(0)
        }

        @JvmStatic
        fun create(
            id: Long,
            limit: Int?,
            score: Double?,
            token: Long?,
            clientId: String?,
            provider: ExternalMail?,
            environment: GmailOauth2?,
            commonData: CommonData?
        ): SyncAccount {
            return builder()
                .setId(id)
                .setLimit(limit)
                .setScore(score)
                .token(token)
                .clientId(clientId)
                .setProvider(provider)
                .setEnvironment(environment)
                .setCommonData(commonData)
                .build()
        }
    }
}
