/*
 * Immutable contact entry, a BaseContact that is also Serializable, with names, an address book
 * id, a favorite flag, contact fields and email addresses. builder() presets type to "Contact" and
 * favorite to false, so callers only set the values they have. typeAdapter() gives Gson its JSON
 * mapping.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

@AutoValue
abstract class Contact : BaseContact(), Serializable {
    abstract val addressBookId: String?

    abstract val isFavorite: Boolean

    abstract val firstName: String?

    abstract val lastName: String?

    abstract val nickname: String?

    abstract val displayName: String?

    abstract val modifiedTime: Long?

    abstract val fields: ImmutableList<ContactField2>?

    abstract val email: String?

    abstract val emails: ImmutableList<String>?

    @AutoValue.Builder
    interface Builder {
        fun addressBookId(addressBookId: String?): Builder

        fun setFavorite(favorite: Boolean): Builder

        fun firstName(firstName: String?): Builder

        fun setNickname(nickname: String?): Builder

        fun displayName(displayName: String?): Builder

        // Sets type, which is not a Contact property; builder() fills it with "Contact".
        fun type(type: String?): Builder

        fun fields(fields: ImmutableList<ContactField2>?): Builder

        fun email(email: String?): Builder

        fun setEmails(emails: ImmutableList<String?>?): Builder

        fun lastName(lastName: String?): Builder

        fun modifiedTime(modifiedTime: Long?): Builder

        fun build(): Contact
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_Contact`.AutoValueContactBuilder().type("Contact").setFavorite(false)
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Contact> {
            return AutoValue_Contact.GsonTypeAdapter(gson)
        }
    }
}
