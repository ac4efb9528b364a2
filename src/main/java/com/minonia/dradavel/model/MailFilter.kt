/*
 * Wraps a list of MailFilterRule entries in an immutable value, created through builder() and read
 * or written as JSON under the key rules by the adapter getTypeAdapter() returns.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents a Mail Filter.  */
@AutoValue
abstract class MailFilter : Serializable {
  /**
   * Rules.
   *
   * @return this MailFilter's rules
   */
  @SerializedName("rules")
  abstract fun getRules(): ImmutableList<MailFilterRule>

  /**
   * Starts a builder preset with these rules, so edits yield a new filter and leave this one
   * unchanged.
   */
  abstract fun toBuilder(): Builder

  /** Builder class for MailFilter.  */
  @AutoValue.Builder
  interface Builder {
    fun rules(rules: ImmutableList<MailFilterRule>): Builder

    fun build(): MailFilter
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_MailFilter`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<MailFilter> {
      return AutoValue_MailFilter.GsonTypeAdapter(gson)
    }
  }
}
