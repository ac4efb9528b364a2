/*
 * Immutable single contact detail: a type and label, a primary flag, and both a single string
 * value and a values list of string-to-string maps. The generated Gson adapter from getTypeAdapter
 * reads and writes these under their @SerializedName keys, while builder() and toBuilder() create
 * or vary an instance.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class ContactField : Serializable {

  @SerializedName("label")
  abstract fun getLabel(): String?

  @SerializedName("primary")
  abstract fun getPrimary(): Boolean?

  @SerializedName("type")
  abstract fun getType(): String?

  @SerializedName("value")
  abstract fun getValue(): String?

  @SerializedName("values")
  abstract fun getValues(): ImmutableList<ImmutableMap<String, String>>?

  abstract fun toBuilder(): Builder

  @AutoValue.Builder
  interface Builder {
    fun build(): ContactField
    fun label(label: String?): Builder
    fun primary(primary: Boolean?): Builder
    fun type(type: String?): Builder
    fun value(value: String?): Builder
    /**
     * Both the list and each map inside it are Guava immutable types, so no level of values can
     * change after build().
     */
    fun values(values: ImmutableList<ImmutableMap<String, String>>?): Builder
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_ContactField`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<ContactField> {
      return AutoValue_ContactField.GsonTypeAdapter(gson)
    }
  }
}
