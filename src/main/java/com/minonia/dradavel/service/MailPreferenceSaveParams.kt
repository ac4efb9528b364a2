/*
 * Wraps one MailPreference in an immutable value that Gson writes under the JSON key object. A
 * caller reads builder, which yields a new builder on each access, calls setObject and then
 * build().
 */
package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.MailPreference

@AutoValue
abstract class MailPreferenceSaveParams internal constructor() {
    companion object {
        @JvmStatic
        val builder: MailPreferenceSaveParamsBuilder
            get() = com.minonia.dradavel.service.MailPreferenceSaveParamsValue.MailPreferenceSaveParamsBuilder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<MailPreferenceSaveParams> {
            return AutoValue_MailPreferenceService_SaveParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * object is a Kotlin keyword, which is why the builder's parameter needs backticks; the
     * property is still read through getObject().
     */
    @SerializedName("object")
    abstract fun getObject(): MailPreference

    @AutoValue.Builder
    interface MailPreferenceSaveParamsBuilder {

        fun setObject(`object`: MailPreference): MailPreferenceSaveParamsBuilder

        fun build(): MailPreferenceSaveParams
    }
}
