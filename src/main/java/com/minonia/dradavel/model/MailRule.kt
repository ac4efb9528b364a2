/*
 * Models one mail filter rule as an immutable AutoValue value: a name, an on/off flag, an
 * any-or-all choice, the actions to run and a list of conditions. The generated Gson adapter maps
 * each property to its @SerializedName key and hands the nested MailActions, MailCondition and
 * MailRuleAnyOrAll values to the same Gson.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailRule : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailRule> {
            return AutoValue_MailRule.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailRule`.Builder()
        }
    }

    @get:SerializedName("name")
    abstract val name: String?

    @get:SerializedName("enabled")
    abstract val enabled: Boolean?

    @get:SerializedName("anyOrAll")
    abstract val anyOrAll: MailRuleAnyOrAll?

    @get:SerializedName("actions")
    abstract val actions: MailActions?

    @get:SerializedName("conditions")
    abstract val conditions: ImmutableList<MailCondition>?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun name(name: String?): Builder
        fun enabled(enabled: Boolean?): Builder
        fun anyOrAll(anyOrAll: MailRuleAnyOrAll?): Builder
        fun actions(actions: MailActions?): Builder
        fun conditions(conditions: ImmutableList<MailCondition>?): Builder
        fun build(): MailRule
    }
}
