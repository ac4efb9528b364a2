/*
 * Top-level immutable bootstrap configuration that nests three required sections: common data,
 * mail settings and Gmail OAuth2 settings. The generated Gson adapter gets each section's adapter
 * from the same Gson instance.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class BootstrapConfig {

    abstract val common: BootStrapConfigData

    abstract val mail: BootstrapConfigMail

    /**
     * Maps the all-lowercase JSON key to this property, while common and mail use their property
     * names as keys.
     */
    @get:SerializedName("gmailoauth2")
    abstract val gmailOauth2: BootstrapConfigGmailOauth2

    @AutoValue.Builder
    interface Builder {
        fun common(common: BootStrapConfigData): Builder

        fun mail(mail: BootstrapConfigMail): Builder

        /**
         * All three sections are non-nullable, so build() throws if any setter is skipped.
         */
        fun gmailOauth2(gmailOauth2: BootstrapConfigGmailOauth2): Builder

        fun build(): BootstrapConfig
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_BootstrapConfig`.Builder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<BootstrapConfig> = AutoValue_BootstrapConfig.GsonTypeAdapter(gson)
    }
}
