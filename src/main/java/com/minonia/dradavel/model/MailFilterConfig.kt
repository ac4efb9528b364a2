/*
 * Describes a mail-filter configuration as an immutable AutoValue value that nests a
 * MailFilterConditionOverrides, is built through builder() and is converted to and from JSON by
 * the Gson TypeAdapter. The four String properties and the overrides object have non-null types,
 * so build() fails unless each of them was set. The enabled flag and the three Int limits may stay
 * null.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class MailFilterConfig {
    abstract val enabled: Boolean?
    abstract val filterActions: String
    abstract val filterConditionInputs: String
    abstract val filterConditionMatches: String
    abstract val filterConditionOverrides: MailFilterConditionOverrides
    /**
     * This is a separate property from filterConditionMatches, even though the names differ by one
     * letter, and each one needs its own setter call before build().
     */
    abstract val filterConditionsMatches: String
    abstract val limit: Int?
    abstract val maxFilterConditions: Int?
    abstract val maxFilters: Int?
    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder
        fun filterActions(filterActions: String): Builder
        fun filterConditionInputs(filterConditionInputs: String): Builder
        fun filterConditionMatches(filterConditionMatches: String): Builder
        fun filterConditionOverrides(filterConditionOverrides: MailFilterConditionOverrides): Builder
        fun filterConditionsMatches(filterConditionsMatches: String): Builder
        fun limit(limit: Int?): Builder
        fun maxFilterConditions(maxFilterConditions: Int?): Builder
        fun maxFilters(maxFilters: Int?): Builder
        fun build(): MailFilterConfig
    }
    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailFilterConfig`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailFilterConfig> = AutoValue_MailFilterConfig.GsonTypeAdapter(gson)
    }
}
