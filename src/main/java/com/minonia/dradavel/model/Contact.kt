/*
 * Immutable contact record with names, email, address-book id, modification time and a list of
 * ContactField entries, each sent to and from JSON under the key in its @SerializedName. Instances
 * come from builder() or from toBuilder() on an existing contact, and AutoValue bases equality on
 * every property. getTypeAdapter binds the generated adapter to a Gson, and that Gson's
 * ContactField adapter handles the nested fields list.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class Contact : BaseContact(), Serializable {

  @SerializedName("addressBookId")
  abstract fun getAddressBookId(): String?

  @SerializedName("displayName")
  abstract fun getDisplayName(): String?

  @SerializedName("email")
  abstract fun getEmail(): String?

  @SerializedName("fields")
  abstract fun getFields(): ImmutableList<ContactField>?

  @SerializedName("firstName")
  abstract fun getFirstName(): String?

  @SerializedName("id")
  abstract fun getId(): String?

  @SerializedName("lastName")
  abstract fun getLastName(): String?

  @SerializedName("modifiedTime")
  abstract fun getModifiedTime(): Long?

  abstract fun toBuilder(): Builder

  @AutoValue.Builder
  interface Builder {
    fun addressBookId(addressBookId: String?): Builder
    fun build(): Contact
    fun displayName(displayName: String?): Builder
    fun email(email: String?): Builder
    /**
     * Takes an ImmutableList, so the built contact cannot be changed through the list handed in or
     * returned; null and an empty list stay distinct values.
     */
    fun fields(fields: ImmutableList<ContactField>?): Builder
    fun firstName(firstName: String?): Builder
    fun id(id: String?): Builder
    fun lastName(lastName: String?): Builder
    fun modifiedTime(modifiedTime: Long?): Builder

    @SerializedName("@type")
    fun type(type: String?): Builder
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_Contact`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<Contact> {
      return AutoValue_Contact.GsonTypeAdapter(gson)
    }
  }
}
