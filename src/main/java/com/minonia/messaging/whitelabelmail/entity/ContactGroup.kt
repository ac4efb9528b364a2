/*
 * Immutable contact group, a Serializable BaseContact that lists member Contact values along with
 * its own id, names, emails, fields, modified time and size. builder() presets type to "Group",
 * which sets it apart from the "Contact" value that Contact.builder() uses. Gson handles the JSON
 * through typeAdapter().
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class ContactGroup : BaseContact(), Serializable {
    abstract val addressBookId: String?

    abstract val contacts: ImmutableList<Contact>?

    abstract val displayName: String?

    abstract val emails: ImmutableList<String?>?

    abstract val fields: ImmutableList<ContactField2>?

    abstract val id: String?

    abstract val name: String?

    abstract val modifiedTime: Long?

    abstract val size: Long?

    @AutoValue.Builder
    interface Builder {
        fun addressBookId(addressBookId: String?): Builder

        // Members are stored as full Contact values rather than as ids.
        fun contacts(contacts: ImmutableList<Contact>?): Builder

        fun displayName(displayName: String?): Builder

        fun emails(emails: ImmutableList<String?>?): Builder

        fun id(id: String?): Builder

        fun name(name: String?): Builder

        fun type(type: String?): Builder

        fun fields(fields: ImmutableList<ContactField2?>?): Builder

        fun modifiedTime(modifiedTime: Long?): Builder

        fun size(size: Long?): Builder

        fun build(): ContactGroup
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            // The preset type can be overwritten by a later type() call, because the builder is
            // handed to the caller before build().
            val builder = `$AutoValue_ContactGroup`.AutoValueContactGroupBuilder()
                .type("Group")
            return builder
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ContactGroup> {
            return AutoValue_ContactGroup.GsonTypeAdapter(gson)
        }
    }
}
