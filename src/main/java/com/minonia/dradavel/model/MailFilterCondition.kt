package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents Mail Filter conditions.  */
@AutoValue
abstract class MailFilterCondition : Serializable {
  /**
   * Set comparison header.
   *
   * @return this MailFilterCondition's header
   */
  @SerializedName("header")
  abstract fun getHeader(): String?

  /**
   * Set header comparison operation.
   *
   * @return this MailFilterCondition's operation
   */
  @SerializedName("operation")
  abstract fun getOperation(): String?

  /**
   * Set comparison Value.
   *
   * @return this MailFilterCondition's value
   */
  @SerializedName("value")
  abstract fun getValue(): String?

  /**
   * Set comparison Values.
   *
   * @return this MailFilterCondition's values
   */
  @SerializedName("values")
  abstract fun getValues(): ImmutableList<String>

  abstract fun toBuilder(): Builder

  /** Builder class for MailFilterCondition.  */
  @AutoValue.Builder
  interface Builder {
    /**
     * These fields match MailCondition, but the two are separate types and one cannot be passed
     * where the other is expected.
     */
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

    fun build(): MailFilterCondition
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_MailFilterCondition`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<MailFilterCondition> {
      return AutoValue_MailFilterCondition.GsonTypeAdapter(gson)
    }
  }
}
