/*
 * Defines a Gson-serialisable value with no properties, whose builder has nothing to set before
 * build().
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class MailPreferenceLoadParams internal constructor() {
    companion object {
        /**
         * builder is a property with a getter, so every read constructs a new builder and two
         * reads never share one instance.
         */
        @JvmStatic
        val builder: MailPreferenceLoadParamsBuilder
            get() = com.minonia.dradavel.service.MailPreferenceLoadParamsValue.MailPreferenceLoadParamsBuilder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<MailPreferenceLoadParams> {
            return AutoValue_MailPreferenceService_LoadParams.GsonTypeAdapter(gson)
        }
    }

    @AutoValue.Builder
    interface MailPreferenceLoadParamsBuilder {

        fun build(): MailPreferenceLoadParams
    }
}
