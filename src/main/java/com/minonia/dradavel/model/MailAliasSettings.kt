package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/** Represents an Alias Settings.  */
@AutoValue
abstract class MailAliasSettings {
  /**
   * Is alias enabled.
   *
   * @return this MailAliasSettings's enabled
   */
  abstract fun getEnabled(): Boolean?

  /**
   * Maximum number of aliases.
   *
   * @return this MailAliasSettings's limit
   */
  abstract fun getLimit(): Int?

  /** Builder class for MailAliasSettings.  */
  @AutoValue.Builder
  interface Builder {
    fun enabled(enabled: Boolean?): Builder

    // This is an Int, where counts elsewhere in this package are Long. Null means the limit was
    // never set.
    fun limit(limit: Int?): Builder

    fun build(): MailAliasSettings
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_MailAliasSettings`.Builder()
    }

    @JvmStatic
    fun typeAdapter(gson: Gson): TypeAdapter<MailAliasSettings> {
      // Unlike the other models here, this class is not Serializable and its getters carry no
      // JsonFieldName alias.
      return AutoValue_MailAliasSettings.GsonTypeAdapter(gson)
    }
  }
}
