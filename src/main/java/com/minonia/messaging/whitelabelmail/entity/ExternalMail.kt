/*
 * Describes a preset for an external mail provider as an immutable AutoValue value. It pairs a
 * domain and display name with connection flags, a port, a server value and an immutable list of
 * services. Values are made only through newBuilder, and Gson converts them through the generated
 * adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Encapsulates information related to an external mail.
 */
@AutoValue
abstract class ExternalMail {
    /**
     * Non-null, like displayName, services and server below. Only the Boolean flags and port may
     * be null.
     */
    abstract val domain: String

    abstract val displayName: String

    abstract val isDefault: Boolean?

    abstract val isSslEnabled: Boolean?

    abstract val services: ImmutableList<ExternalMailService>

    abstract val isTlsEnabled: Boolean?

    abstract val server: ImapFolderMapping

    /**
     * A nullable Int, so "no port given" is stored as null, not as 0.
     */
    abstract val port: Int?

    /**
     * Builder for [ExternalMail].
     */
    @AutoValue.Builder
    interface ExternalMailBuilder {
        fun setDomain(domain: String?): ExternalMailBuilder
        fun setDisplayName(displayName: String?): ExternalMailBuilder
        fun setDefault(isDefault: Boolean?): ExternalMailBuilder
        fun setSslEnabled(sslEnabled: Boolean?): ExternalMailBuilder
        fun setServices(service: ImmutableList<ExternalMailService>?): ExternalMailBuilder
        fun setTlsEnabled(tlsEnabled: Boolean?): ExternalMailBuilder
        fun setServer(server: ImapFolderMapping?): ExternalMailBuilder
        fun setPort(port: Int?): ExternalMailBuilder
        fun build(): ExternalMail
    }

    companion object {
        @JvmStatic
        fun newBuilder(): ExternalMailBuilder {
            // Sets no defaults and there is no create helper, so every field the caller needs has
            // to be set explicitly before build.
            return ExternalMail2.ExternalMailBuilder()
        }

        /**
         * Register this with Gson so these presets are read and written through the generated
         * adapter.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ExternalMail> {
            return AutoValue_ExternalMail.GsonTypeAdapter(gson)
        }
    }
}
