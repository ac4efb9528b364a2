/*
 * Immutable email address with an optional display name, read and written under the JSON keys
 * "address" and "name". builder() and toBuilder() create or copy instances, and EmailRecipients
 * holds lists of these for to, cc and bcc, each converted by the adapter that getTypeAdapter binds
 * to a Gson.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class EmailAddress : Serializable {

  @SerializedName("address")
  abstract fun getAddress(): String?

  @SerializedName("name")
  abstract fun getName(): String?

  abstract fun toBuilder(): Builder

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_EmailAddress`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<EmailAddress> {
      return AutoValue_EmailAddress.GsonTypeAdapter(gson)
    }
  }

  @AutoValue.Builder
  interface Builder {
    fun address(address: String?): Builder
    fun build(): EmailAddress
    fun name(name: String?): Builder
  }
}
