/*
 * Immutable, Serializable AutoValue result holding an optional complete flag and a list of
 * contacts. Each contact is typed as BaseContact, so the Gson instance needs that polymorphic
 * factory registered to decide which concrete contact class each entry becomes.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class AutoSuggestResult : Serializable {

    abstract fun toBuilder(): AutoSuggestResult.Builder

    @get:SerializedName("complete")
    abstract val complete: Boolean?

    @get:SerializedName("contacts")
    abstract val contacts: ImmutableList<BaseContact>

    @AutoValue.Builder
    interface Builder {
        fun complete(complete: Boolean?): Builder
        fun contacts(contacts: ImmutableList<BaseContact>): Builder

        fun build(): AutoSuggestResult
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_AutoSuggestResult`.Builder()

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<AutoSuggestResult> = AutoValue_AutoSuggestResult.GsonTypeAdapter(gson)
    }

}
