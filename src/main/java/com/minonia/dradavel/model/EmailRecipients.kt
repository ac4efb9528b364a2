/*
 * Immutable recipient lists for a message, split into to, cc and bcc, each an ImmutableList of
 * EmailAddress. builder() and toBuilder() create or vary instances. getTypeAdapter returns the
 * generated Gson adapter, which converts each EmailAddress through the adapter the same Gson holds
 * for it. Each list is nullable, so an absent list and an empty one are different values.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class EmailRecipients : Serializable {

  @SerializedName("bcc")
  abstract fun getBcc(): ImmutableList<EmailAddress>?

  @SerializedName("cc")
  abstract fun getCc(): ImmutableList<EmailAddress>?

  @SerializedName("to")
  abstract fun getTo(): ImmutableList<EmailAddress>?

  abstract fun toBuilder(): Builder

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_EmailRecipients`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<EmailRecipients> {
      return AutoValue_EmailRecipients.GsonTypeAdapter(gson)
    }
  }

  @AutoValue.Builder
  interface Builder {
    fun bcc(bcc: ImmutableList<EmailAddress>?): Builder
    fun build(): EmailRecipients
    fun cc(cc: ImmutableList<EmailAddress>?): Builder
    fun to(to: ImmutableList<EmailAddress>?): Builder
  }
}
