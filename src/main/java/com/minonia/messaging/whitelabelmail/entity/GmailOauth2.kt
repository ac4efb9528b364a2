/*
 * Holds a client id and scope pair as an immutable AutoValue value, built through builder() and
 * read from or written to JSON through the Gson TypeAdapter that typeAdapter(gson) returns; the
 * internal constructor limits subclassing to this module.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Gmail OAuth2 client id and scope
 */
@AutoValue
abstract class GmailOauth2 internal constructor() {
    abstract val clientId: String?
    abstract val scope: String?
    @AutoValue.Builder
    interface GmailOauth2Builder {
        fun clientId(clientId: String?): GmailOauth2Builder
        fun scope(scope: String?): GmailOauth2Builder
        fun build(): GmailOauth2
    }

    companion object GmailOauth2Factory {
        @JvmStatic
        fun builder(): GmailOauth2Builder {
            return AbstractGmailOauth2.AbstractGmailOauth2Builder()
        }
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<GmailOauth2> {
            return AutoValue_GmailOauth2.GsonTypeAdapter(gson)
        }
    }
}
