/*
 * Immutable AutoValue holder for one optional enabled flag, created through its builder and
 * converted to and from JSON by the Gson adapter from typeAdapter().
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class Advertising {

    /**
     * Nullable, so null stands for a missing value rather than false.
     */
    abstract val enabled: Boolean?

    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder

        fun build(): Advertising
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_Advertising`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Advertising> = AutoValue_Advertising.GsonTypeAdapter(gson)
    }

}
