/*
 * Carries a list of MailTag values together with a totalCount, as an immutable AutoValue value
 * read and written through its generated Gson adapter. The count is a separate field set on its
 * own, so nothing here keeps it equal to the size of results.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailTags : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailTags> {
            return AutoValue_MailTags.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailTags`.Builder()
        }
    }

    @get:SerializedName("results")
    abstract val results: ImmutableList<MailTag>?

    @get:SerializedName("totalCount")
    abstract val totalCount: Long?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun results(results: ImmutableList<MailTag>?): Builder
        fun totalCount(totalCount: Long?): Builder
        fun build(): MailTags
    }
}
