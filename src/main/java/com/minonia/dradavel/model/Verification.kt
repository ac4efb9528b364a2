/*
 * Immutable holder for one nullable enabled flag, created through builder() and mapped to JSON by
 * its Gson adapter; UserInfo carries it as its verification part.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class Verification {
    abstract fun getEnabled(): Boolean?

    @AutoValue.Builder
    interface Builder {
        // An unset flag builds as null.
        fun enabled(enabled: Boolean?): Builder
        fun build(): Verification
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_Verification`.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Verification> {
            return AutoValue_Verification.GsonTypeAdapter(gson)
        }
    }
}
