/*
 * Holds one nullable minAppVersion string as an immutable AutoValue type; instances come from
 * builder(), and the adapter from typeAdapter() reads and writes it as JSON.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents a JsonNode structure.  */
@AutoValue
abstract class JsonNode : Serializable {
  /**
   * The JSON key stays minAppVersion even if this getter is renamed.
   */
  @SerializedName("minAppVersion")
  abstract fun getMinAppVersion(): String?

  /** Builder class for JsonNode.  */
  @AutoValue.Builder
  interface Builder {
    fun minAppVersion(minAppVersion: String?): Builder

    fun build(): JsonNode
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_JsonNode`.Builder()
    }

    @JvmStatic
    fun typeAdapter(gson: Gson): TypeAdapter<JsonNode> {
      return AutoValue_JsonNode.GsonTypeAdapter(gson)
    }
  }
}
