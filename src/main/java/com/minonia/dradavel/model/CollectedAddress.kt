/*
 * Immutable pair of an address string and an id, read from and written to JSON under the keys
 * "address" and "id". builder() starts a fresh instance, toBuilder() copies an existing one for
 * edits, and getTypeAdapter returns the generated Gson adapter bound to the caller's Gson.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class CollectedAddress : Serializable {

  @SerializedName("address")
  abstract fun getAddress(): String?

  @SerializedName("id")
  abstract fun getId(): String?

  abstract fun toBuilder(): Builder

  @AutoValue.Builder
  interface Builder {
    fun address(address: String?): Builder
    fun build(): CollectedAddress
    fun id(id: String?): Builder
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_CollectedAddress`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<CollectedAddress> {
      return AutoValue_CollectedAddress.GsonTypeAdapter(gson)
    }
  }
}
