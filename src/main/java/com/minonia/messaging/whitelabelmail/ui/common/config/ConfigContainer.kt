/*
 * Holds the app configuration parsed from JSON: login error codes, guided tour items and settings
 * links as immutable lists, plus two untyped ad entries. The SerializedName keys name the JSON
 * fields. typeAdapter supplies the generated Gson adapter, and ConfigLoader reads the bundled
 * config into this type.
 */
package com.minonia.messaging.whitelabelmail.ui.common.config

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourItem
import com.minonia.messaging.whitelabelmail.ui.login.LoginError
import com.minonia.messaging.whitelabelmail.ui.settings.links.SettingsLink

@AutoValue
abstract class ConfigContainer {

    @SerializedName("errorCodes")
    abstract fun errorCodes(): ImmutableList<LoginError>

    @SerializedName("guidedTourItems")
    abstract fun guidedTourItems(): ImmutableList<GuidedTourItem>

    @SerializedName("settingsLinks")
    abstract fun settingsLinks(): ImmutableList<SettingsLink>

    /**
     * Because this is typed as Any, Gson yields generic maps, lists, strings, numbers, booleans or
     * null here, and the same holds for splashAdInfo.
     */
    @SerializedName("adInfo")
    abstract fun adInfo(): Any?

    @SerializedName("splashAdInfo")
    abstract fun splashAdInfo(): Any?

    @AutoValue.Builder
    interface Builder {
        fun errorCodes(value: ImmutableList<LoginError>): Builder?
        fun guidedTourItems(value: ImmutableList<GuidedTourItem>): Builder?
        fun settingsLinks(value: ImmutableList<SettingsLink>): Builder?
        fun adInfo(value: Any?): Builder?
        fun splashAdInfo(value: Any?): Builder?
        fun build(): ConfigContainer
    }

    internal companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return BaseConfigContainer.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ConfigContainer> {
            return AutoValue_ConfigContainer.GsonTypeAdapter(gson)
        }
    }
}
