package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents Mail conditions.  */
@AutoValue
abstract class MailCondition : Serializable {
  /**
   * Set comparison header.
   *
   * @return this MailCondition's header
   */
  @SerializedName("header")
  abstract fun getHeader(): String?

  /**
   * Set header comparison operation.
   *
   * @return this MailCondition's operation
   */
  @SerializedName("operation")
  abstract fun getOperation(): String?

  /**
   * Set comparison Value.
   *
   * @return this MailCondition's value
   */
  @SerializedName("value")
  abstract fun getValue(): String?

  /**
   * Set comparison Values.
   *
   * @return this MailCondition's values
   */
  @SerializedName("values")
  abstract fun getValues(): ImmutableList<String>

  /**
   * Copies every property into a new builder, including the values list, and leaves this instance
   * unchanged.
   */
  abstract fun toBuilder(): Builder

  /** Builder class for MailCondition.  */
  @AutoValue.Builder
  interface Builder {
    fun header(header: String?): Builder

    fun operation(operation: String?): Builder

    /**
     * value and values are separate properties, so setting one neither clears nor fills the other.
     */
    fun value(value: String?): Builder

    /**
     * This is required because the list type is not nullable. build() throws IllegalStateException
     * unless it is set, even when only value is used, so pass ImmutableList.of() then.
     */
    fun values(values: ImmutableList<String>): Builder

    fun build(): MailCondition
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_MailCondition`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<MailCondition> {
      return AutoValue_MailCondition.GsonTypeAdapter(gson)
    }
  }
}
