/*
 * Models one mail-filter rule as an immutable, Serializable AutoValue value whose getters carry
 * the @SerializedName keys that Gson uses. Every property is nullable, so a rule built with no
 * setter calls is valid and all of its fields read back as null. Equality compares all five
 * properties, including the conditions list element by element.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailFilterRule: Serializable {
    @get:SerializedName("actions") abstract val actions: MailFilterActions?

    @get:SerializedName("anyOrAll") abstract val anyOrAll: MailFilterRuleAnyOrAll?

    @get:SerializedName("conditions") abstract val conditions: ImmutableList<MailFilterCondition>?

    @get:SerializedName("enabled") abstract val enabled: Boolean?

    @get:SerializedName("name") abstract val name: String?

    @AutoValue.Builder
    interface Builder {
        fun actions(actions: MailFilterActions?): Builder
        fun anyOrAll(anyOrAll: MailFilterRuleAnyOrAll?): Builder
        fun conditions(conditions: ImmutableList<MailFilterCondition>?): Builder
        fun enabled(enabled: Boolean?): Builder
        fun name(name: String?): Builder
        fun build(): MailFilterRule
    }

    /**
     * Returns a builder that holds this rule's current values, so an edited copy can be derived
     * from it.
     */
    abstract fun toBuilder(): Builder?

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailFilterRule`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailFilterRule> {
            return AutoValue_MailFilterRule.GsonTypeAdapter(gson)
        }
    }
}
