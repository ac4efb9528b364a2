/*
 * Wraps the list of rules as a Serializable AutoValue value that Gson reads and writes under the
 * "rules" key. The list is nullable, so settings without rules still build. The list is an
 * ImmutableList, so it cannot be changed after build().
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailFilterSettings: Serializable {
    @get:SerializedName("rules") abstract val rules: ImmutableList<MailRule>?

    @AutoValue.Builder
    interface Builder {
        fun rules(rules: ImmutableList<MailRule>?): Builder
        fun build(): MailFilterSettings
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailFilterSettings`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailFilterSettings> {
            return AutoValue_MailFilterSettings.GsonTypeAdapter(gson)
        }
    }
}
