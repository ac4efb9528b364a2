/*
 * Immutable AutoValue holder for a Gmail OAuth2 client id and scope, read from JSON under the
 * property names themselves.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class BootstrapConfigGmailOauth2 {

    /**
     * Both strings are non-nullable, so build() throws unless both clientId and scope are set.
     */
    abstract val clientId: String

    abstract val scope: String

    @AutoValue.Builder
    interface Builder {
        fun clientId(clientId: String): Builder

        fun scope(scope: String): Builder

        fun build(): BootstrapConfigGmailOauth2
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_BootstrapConfigGmailOauth2`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<BootstrapConfigGmailOauth2> = AutoValue_BootstrapConfigGmailOauth2.GsonTypeAdapter(gson)
    }
}
