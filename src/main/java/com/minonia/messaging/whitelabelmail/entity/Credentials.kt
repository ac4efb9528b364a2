/*
 * Holds a login as an immutable AutoValue value: an id, a required user name, and an optional
 * token and password. Values come from create, from newBuilder, or from toBuilder to change fields
 * of an existing value.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class Credentials {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    /**
     * Non-null and given no default, so every builder must set it.
     */
    abstract val userName: String

    abstract val token: String?

    abstract val password: String?

    abstract fun toBuilder(): CredentialsBuilder

    @AutoValue.Builder
    interface CredentialsBuilder {
        fun setId(id: Long): CredentialsBuilder
        fun userName(userName: String): CredentialsBuilder
        fun token(token: String?): CredentialsBuilder
        fun setPassword(password: String?): CredentialsBuilder
        fun build(): Credentials
    }

    companion object {
        /**
         * Gives id the value 0 so it holds a value even when the caller skips setId.
         */
        fun newBuilder(): CredentialsBuilder {
            return AutoValue_Authentication.AuthenticationBuilder().setId(0)
        }

        @JvmStatic
        fun create(
            id: Long, userName: String, token: String?, password: String?
        ): Credentials {
            // id is set explicitly, so the 0 default from newBuilder is replaced here.
            return newBuilder()
                .setId(id)
                .userName(userName)
                .token(token)
                .setPassword(password)
                .build()
        }
    }
}
