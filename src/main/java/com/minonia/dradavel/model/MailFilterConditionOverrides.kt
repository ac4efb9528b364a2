/*
 * Holds two required strings, mailreport and domain, as an immutable AutoValue value, built
 * through builder() and read from or written to JSON through the Gson TypeAdapter that
 * getTypeAdapter returns.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class MailFilterConditionOverrides {
    abstract val mailreport: String
    abstract val domain: String
    @AutoValue.Builder
    interface Builder {
        fun mailreport(mailreport: String): Builder
        fun domain(domain: String): Builder
        fun build(): MailFilterConditionOverrides
    }
    /**
     * Returns a builder that already holds this instance's values, so one field can be replaced
     * without changing the original.
     */
    abstract fun toBuilder(): Builder
    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailFilterConditionOverrides`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailFilterConditionOverrides> = AutoValue_MailFilterConditionOverrides.GsonTypeAdapter(gson)
    }
}
