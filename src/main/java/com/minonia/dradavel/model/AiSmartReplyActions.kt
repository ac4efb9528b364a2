/*
 * Immutable, Serializable AutoValue object holding a single action string, which Gson writes under
 * the "action" key.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class AiSmartReplyActions : Serializable {

    /**
     * Copies the current action into a new builder, so a changed instance can be made without
     * touching this one.
     */
    abstract fun toBuilder(): AiSmartReplyActions.Builder

    @get:SerializedName("action")
    abstract val action: String

    @AutoValue.Builder
    interface Builder {

        /**
         * action is non-nullable, so build() throws unless this is called.
         */
        fun action(action: String): Builder

        fun build(): AiSmartReplyActions
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_AiSmartReplyActions`.Builder()

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<AiSmartReplyActions> = AutoValue_AiSmartReplyActions.GsonTypeAdapter(gson)
    }
}
