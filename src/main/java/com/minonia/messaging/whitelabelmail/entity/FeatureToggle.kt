/*
 * Wraps one nullable enabled flag as an immutable value; create() builds it in one call, and
 * unlike most entities here it offers no typeAdapter().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class FeatureToggle {
    abstract val enabled: Boolean?

    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder

        fun build(): FeatureToggle
    }

    companion object {
        fun builder(): Builder {
            return AutoValue_Advertising.AdvertisingBuilder()
        }

        @JvmStatic
        fun create(enabled: Boolean?): FeatureToggle {
            return builder().enabled(enabled).build()
        }
    }
}
