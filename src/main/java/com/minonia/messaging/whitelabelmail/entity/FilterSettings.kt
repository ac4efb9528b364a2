/*
 * Holds the filter options as an immutable AutoValue value: whether filters are enabled, numeric
 * limits, and several strings for condition matches, inputs, actions, header and footer. Every
 * property is nullable, so any subset may be absent. Values come from newBuilder or from create,
 * which sets all ten fields in declaration order. Gson converts them through typeAdapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * Encapsulates information related to filter options.
 */
@AutoValue
abstract class FilterSettings {
    /**
     * Nullable, so a missing setting stays null rather than turning into false; the same holds for
     * every property here.
     */
    abstract val enabled: Boolean?

    abstract val limit: Int?

    abstract val maxFilters: Int?

    abstract val maxFilterConditions: Int?

    abstract val filterConditionsMatches: String?

    abstract val filterConditionInputs: String?

    abstract val filterConditionMatches: String?

    abstract val filterActions: String?

    abstract val filterHeader: String?

    abstract val filterFooter: String?

    /**
     * Builder for [FilterSettings].
     */
    @AutoValue.Builder
    interface FilterSettingsBuilder {
        fun enabled(enabled: Boolean?): FilterSettingsBuilder
        fun limit(limit: Int?): FilterSettingsBuilder
        fun maxFilters(maxFilters: Int?): FilterSettingsBuilder
        fun maxFilterConditions(maxFilterConditions: Int?): FilterSettingsBuilder
        fun filterConditionsMatches(filterConditionsMatches: String?): FilterSettingsBuilder
        fun filterConditionInputs(filterConditionInputs: String?): FilterSettingsBuilder
        fun filterConditionMatches(filterConditionMatches: String?): FilterSettingsBuilder
        fun filterActions(filterActions: String?): FilterSettingsBuilder
        // Feeds filterHeader. The set prefix is stripped when the setter is matched to its
        // property, as with setFilterFooter.
        fun setFilterHeader(filterHeader: String?): FilterSettingsBuilder
        fun setFilterFooter(filterFooter: String?): FilterSettingsBuilder
        fun build(): FilterSettings
    }

    companion object {
        @JvmStatic
        fun newBuilder(): FilterSettingsBuilder {
            // Sets no defaults. Since no property is required, build succeeds even if no setter
            // was called, giving all nulls.
            return AbstractFilterSettings.AbstractFilterSettingsBuilder()
        }

        /**
         * The parameters follow the property declaration order one for one, from enabled through
         * filterFooter. Keep the two lists aligned when adding a field.
         */
        @JvmStatic
        fun create(
            enabled: Boolean?,
            limit: Int?,
            maxFilters: Int?,
            maxFilterConditions: Int?,
            filterConditionsMatches: String?,
            filterConditionInputs: String?,
            filterConditionMatches: String?,
            filterActions: String?,
            filterHeader: String?,
            filterFooter: String?
        ): FilterSettings {
            // Every argument is set, including nulls, so a null argument leaves its field null.
            return newBuilder()
                .enabled(enabled)
                .limit(limit)
                .maxFilters(maxFilters)
                .maxFilterConditions(maxFilterConditions)
                .filterConditionsMatches(filterConditionsMatches)
                .filterConditionInputs(filterConditionInputs)
                .filterConditionMatches(filterConditionMatches)
                .filterActions(filterActions)
                .setFilterHeader(filterHeader)
                .setFilterFooter(filterFooter)
                .build()
        }

        /**
         * Register this with Gson so filter options are read and written through the generated
         * adapter.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<FilterSettings> {
            return AutoValue_FilterSettings.GsonTypeAdapter(gson)
        }
    }
}
