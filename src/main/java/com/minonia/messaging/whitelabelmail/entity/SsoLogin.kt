/*
 * Immutable login record holding a user id, an id, an auth token and a nullable error flag. It is
 * built through its builder and mapped to and from JSON by a Gson type adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class SsoLogin internal constructor() {
    abstract val userId: String

    abstract val id: String

    /**
     * error is Boolean? while the three strings are non-null, so even an error record carries all
     * three strings.
     */
    abstract val error: Boolean?

    abstract val authToken: String

    @AutoValue.Builder
    interface SsoLoginBuilder {
        fun userId(userId: String): SsoLoginBuilder
        fun id(id: String): SsoLoginBuilder
        fun error(error: Boolean?): SsoLoginBuilder
        fun authToken(authToken: String): SsoLoginBuilder
        fun build(): SsoLogin
    }

    companion object {
        @JvmStatic
        fun builder(): SsoLoginBuilder = AbstractSsoLogin.AbstractSsoLoginBuilder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<SsoLogin> = AutoValue_SsoLogin.GsonTypeAdapter(gson)
    }
}
