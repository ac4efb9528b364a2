/*
 * Immutable AutoValue mail section of the bootstrap configuration, with JSON keys given in
 * lowercase through SerializedName. It holds an external mailbox element and an optional upload
 * limit.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.BootstrapConfigElement

@AutoValue
abstract class BootstrapConfigMail {

    @get:SerializedName("externalmailbox")
    abstract val externalMailbox: BootstrapConfigElement

    /**
     * A boxed Long, so a missing "maxuploadbytes" key leaves null rather than 0.
     */
    @get:SerializedName("maxuploadbytes")
    abstract val maxUploadBytes: Long?

    @AutoValue.Builder
    interface Builder {
        fun externalMailbox(externalmailbox: BootstrapConfigElement): Builder

        fun maxUploadBytes(maxuploadbytes: Long?): Builder

        fun build(): BootstrapConfigMail
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_BootstrapConfigMail`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<BootstrapConfigMail> = AutoValue_BootstrapConfigMail.GsonTypeAdapter(gson)
    }
}
