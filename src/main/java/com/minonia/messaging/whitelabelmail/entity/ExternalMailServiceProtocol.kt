/*
 * Describes one protocol endpoint of an external mail service as an immutable AutoValue value. It
 * holds a type and host, which are required, and a security flag and port, which may be null. It
 * is built through newBuilder and converted by Gson.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Encapsulates information related to an external mail service protocol configuration.
 */
@AutoValue
abstract class ExternalMailServiceProtocol {
    abstract val type: String

    abstract val host: String

    /**
     * Nullable, so null here means the source did not say whether the endpoint is secure, not that
     * it is insecure.
     */
    abstract val isSecure: Boolean?

    abstract val port: Int?

    /**
     * Builder for [ExternalMailServiceProtocol].
     */
    @AutoValue.Builder
    interface ExternalMailServiceProtocolBuilder {
        fun type(type: String): ExternalMailServiceProtocolBuilder
        fun setHost(host: String): ExternalMailServiceProtocolBuilder
        fun setSecure(isSecure: Boolean?): ExternalMailServiceProtocolBuilder
        fun setPort(port: Int?): ExternalMailServiceProtocolBuilder
        fun build(): ExternalMailServiceProtocol
    }

    companion object {
        @JvmStatic
        fun newBuilder(): ExternalMailServiceProtocolBuilder {
            // Sets no defaults. type and host must be set before build; isSecure and port may stay
            // null.
            return AbstractExternalMailServiceProtocol.AbstractExternalMailServiceProtocolBuilder()
        }

        /**
         * Register this with Gson so protocol entries are read and written through the generated
         * adapter.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ExternalMailServiceProtocol> {
            return AutoValue_ExternalMailServiceProtocol.GsonTypeAdapter(gson)
        }
    }
}
