/*
 * Immutable, Serializable AutoValue settings record pairing an id with a list of sender strings
 * and an optional enabled flag. Gson uses the SerializedName keys, and toBuilder() yields a copy
 * to edit.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class AllowedSenderSettings : Serializable {

    abstract fun toBuilder(): AllowedSenderSettings.Builder

    @get:SerializedName("id")
    abstract val id: String

    @get:SerializedName("senders")
    abstract val senders: ImmutableList<String>

    /**
     * The only nullable property, so a record can be built from id and senders alone, with enabled
     * left null.
     */
    @get:SerializedName("enabled")
    abstract val enabled: Boolean?

    @AutoValue.Builder
    interface Builder {

        fun id(id: String): Builder

        // Takes an ImmutableList, so the stored senders cannot be changed after build().
        fun senders(senders: ImmutableList<String>): Builder

        fun enabled(enabled: Boolean?): Builder

        fun build(): AllowedSenderSettings
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_AllowedSenderSettings`.Builder()

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<AllowedSenderSettings> = AutoValue_AllowedSenderSettings.GsonTypeAdapter(gson)
    }

}
