/*
 * Immutable wrapper around one nullable enabled flag, built via builder() or create() and mapped
 * to and from JSON by a Gson type adapter. MailSettings holds one as its verification block.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class Verification2 internal constructor() {
    abstract val enabled: Boolean?

    @AutoValue.Builder
    interface VerificationBuilder {
        fun enabled(enabled: Boolean?): VerificationBuilder
        fun build(): Verification2
    }

    companion object {
        @JvmStatic
        fun builder(): VerificationBuilder = AbstractVerification.VerificationBuilderImpl()

        /**
         * create(null) is allowed and gives a value whose enabled is null.
         */
        @JvmStatic
        fun create(enabled: Boolean?): Verification2 = builder().enabled(enabled).build()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Verification2> = AutoValue_Verification.GsonTypeAdapter(gson)
    }
}
