/*
 * Wraps the list of MailRule values under the "rules" JSON key, so a whole rule set is built,
 * copied with toBuilder() and read or written through the generated Gson adapter as one immutable
 * value.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailRules : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailRules> {
            return AutoValue_MailRules.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailRules`.Builder()
        }
    }

    /**
     * Null when unset or absent from the JSON; an empty list is a separate, non-null value.
     */
    @get:SerializedName("rules")
    abstract val rules: ImmutableList<MailRule>?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun rules(rules: ImmutableList<MailRule>?): Builder
        fun build(): MailRules
    }
}
