/*
 * Immutable contact group with a name and display name, address-book id, size, modification time,
 * member Contacts, emails and ContactField entries. It is built through builder() or toBuilder()
 * and sent to and from JSON by the generated adapter that getTypeAdapter binds to a Gson. That
 * Gson supplies the adapters for Contact and ContactField in the nested lists.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class ContactGroup : BaseContact(), Serializable {

  @SerializedName("addressBookId")
  abstract fun getAddressBookId(): String?

  @SerializedName("contacts")
  abstract fun getContacts(): ImmutableList<Contact>?

  @SerializedName("displayName")
  abstract fun getDisplayName(): String?

  @SerializedName("emails")
  abstract fun getEmails(): ImmutableList<String>?

  @SerializedName("fields")
  abstract fun getFields(): ImmutableList<ContactField>?

  @SerializedName("id")
  abstract fun getId(): String?

  @SerializedName("modifiedTime")
  abstract fun getModifiedTime(): Long?

  @SerializedName("name")
  abstract fun getName(): String?

  @SerializedName("size")
  abstract fun getSize(): Long?

  abstract fun toBuilder(): Builder

  @AutoValue.Builder
  interface Builder {
    fun addressBookId(addressBookId: String?): Builder
    fun build(): ContactGroup
    /**
     * Members are full Contact values held in an ImmutableList, so a group carries each contact's
     * data inline, not only a reference to it.
     */
    fun contacts(contacts: ImmutableList<Contact>?): Builder
    fun displayName(displayName: String?): Builder
    fun emails(emails: ImmutableList<String>?): Builder
    fun fields(fields: ImmutableList<ContactField>?): Builder
    fun id(id: String?): Builder
    fun modifiedTime(modifiedTime: Long?): Builder
    fun name(name: String?): Builder
    /**
     * size is set on its own and is not computed from contacts or emails here, so callers supply
     * it separately.
     */
    fun size(size: Long?): Builder

    @SerializedName("@type")
    fun type(type: String?): Builder
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_ContactGroup`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<ContactGroup> {
      return AutoValue_ContactGroup.GsonTypeAdapter(gson)
    }
  }
}
