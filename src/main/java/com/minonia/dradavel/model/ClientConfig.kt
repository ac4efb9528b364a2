/*
 * Immutable value holding a config node, an id string and a numeric token, each nullable and keyed
 * in JSON by its @SerializedName. Callers create it through builder() or copy-and-change it
 * through toBuilder(), and getTypeAdapter plugs the generated reader and writer into a Gson
 * instance.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class ClientConfig : Serializable {

  @SerializedName("config")
  abstract fun getConfig(): JsonNode?

  @SerializedName("id")
  abstract fun getId(): String?

  @SerializedName("token")
  abstract fun getToken(): Long?

  abstract fun toBuilder(): Builder

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_ClientConfig`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<ClientConfig> {
      return AutoValue_ClientConfig.GsonTypeAdapter(gson)
    }
  }

  @AutoValue.Builder
  interface Builder {
    fun build(): ClientConfig
    fun config(config: JsonNode?): Builder
    fun id(id: String?): Builder
    fun token(token: Long?): Builder
  }
}
