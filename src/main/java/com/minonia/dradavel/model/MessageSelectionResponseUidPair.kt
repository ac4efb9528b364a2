/*
 * Pairs one source UID with one destination UID as an immutable AutoValue value, written by its
 * generated Gson adapter under the "srcUid" and "destUid" keys. MessageSelectionResponse holds a
 * list of these for single-message results.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MessageSelectionResponseUidPair : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MessageSelectionResponseUidPair> {
            return AutoValue_MessageSelectionResponseUidPair.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MessageSelectionResponseUidPair`.Builder()
        }
    }

    @get:SerializedName("srcUid")
    abstract val srcUid: Long?

    @get:SerializedName("destUid")
    abstract val destUid: Long?

    abstract fun toBuilder(): Builder

    /**
     * Either side may be left unset, which gives a pair with a null UID.
     */
    @AutoValue.Builder
    interface Builder {
        fun srcUid(srcUid: Long?): Builder
        fun destUid(destUid: Long?): Builder
        fun build(): MessageSelectionResponseUidPair
    }
}
