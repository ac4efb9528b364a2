/*
 * One labeled field of a contact, holding a type, a single value, a primary flag and values, a
 * list of string-to-string maps. Contact and ContactGroup hold lists of these, and Gson converts
 * them through typeAdapter().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class ContactField2 {
    abstract val label: String?

    abstract val primary: Boolean?

    abstract val type: String?

    abstract val value: String?

    abstract val values: ImmutableList<ImmutableMap<String?, String?>?>?

    @AutoValue.Builder
    interface Builder {
        fun label(label: String?): Builder

        fun primary(primary: Boolean?): Builder

        fun type(type: String?): Builder

        fun value(value: String?): Builder

        // The list itself, each map in it, and each key and value may all be null, matching the
        // property type.
        fun values(values: ImmutableList<ImmutableMap<String?, String?>?>?): Builder

        fun build(): ContactField2
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return ContactField3.ContactFieldBuilder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ContactField2> {
            return AutoValue_ContactField.GsonTypeAdapter(gson)
        }
    }
}
