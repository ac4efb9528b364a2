/*
 * Describes one service of an external mail provider as an immutable AutoValue value. It holds
 * type, host and name strings, a protocol value, and an immutable list of protocol entries. It is
 * built through newBuilder and converted by Gson.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Encapsulates information related to an external mail service.
 */
@AutoValue
abstract class ExternalMailService {
    abstract val type: String

    abstract val host: String

    abstract val protocol: ImapFolderMapping

    abstract val name: String

    /**
     * An immutable list from Guava, so the entries cannot be added to or removed after build. A
     * new list has to go through a builder.
     */
    abstract val protocols: ImmutableList<ExternalMailServiceProtocol>

    /**
     * Builder for [ExternalMailService].
     */
    @AutoValue.Builder
    interface ExternalMailServiceBuilder {
        fun setHost(host: String): ExternalMailServiceBuilder
        fun setProtocols(protocols: ImmutableList<ExternalMailServiceProtocol>?): ExternalMailServiceBuilder
        fun setProtocol(protocol: ImapFolderMapping?): ExternalMailServiceBuilder
        fun name(name: String): ExternalMailServiceBuilder
        fun type(type: String): ExternalMailServiceBuilder
        fun build(): ExternalMailService
    }

    companion object {
        @JvmStatic
        fun newBuilder(): ExternalMailServiceBuilder {
            // Sets no defaults. All five properties are non-null, so each must be set before
            // build.
            return ExternalMailService2.ExternalMailServiceBuilder()
        }

        /**
         * Register this with Gson so services are read and written through the generated adapter.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ExternalMailService> {
            return AutoValue_ExternalMailService.GsonTypeAdapter(gson)
        }
    }
}
