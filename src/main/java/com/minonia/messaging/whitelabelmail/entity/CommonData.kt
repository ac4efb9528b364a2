/*
 * Wraps a single bannedDisplayNames string as an immutable value that Gson reads and writes
 * through typeAdapter(); SyncAccount carries it as commonData.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class CommonData {
    /**
     * Held as one String rather than as a list.
     */
    abstract val bannedDisplayNames: String?

    @AutoValue.Builder
    interface Builder {
        fun bannedDisplayNames(bannedDisplayNames: String?): Builder

        fun build(): CommonData
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return CommonData2.CommonDataBuilder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<CommonData> {
            return AutoValue_CommonData.GsonTypeAdapter(gson)
        }
    }
}
