package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents Mail Actions.  */
@AutoValue
abstract class MailActions : Serializable {
  /**
   * Move message to specified folder.
   *
   * @return this MailActions's moveToFolder
   */
  @SerializedName("moveToFolder")
  abstract fun getMoveToFolder(): String?

  /**
   * Copy message to specified folder.
   *
   * @return this MailActions's copyToFolder
   */
  @SerializedName("copyToFolder")
  abstract fun getCopyToFolder(): String?

  /**
   * Forward message to a given address or addresses list.
   *
   * @return this MailActions's forwardToEmail
   */
  @SerializedName("forwardToEmail")
  abstract fun getForwardToEmail(): String?

  /**
   * Do not process any more filters, values = true | false.
   *
   * @return this MailActions's stop
   */
  @SerializedName("stop")
  abstract fun getStop(): Boolean?

  /**
   * Mark message as Read.
   *
   * @return this MailActions's markAsRead
   */
  @SerializedName("markAsRead")
  abstract fun getMarkAsRead(): Boolean?

  /**
   * Discard message.
   *
   * @return this MailActions's discard
   */
  @SerializedName("discard")
  abstract fun getDiscard(): Boolean?

  abstract fun toBuilder(): Builder

  /** Builder class for MailActions.  */
  @AutoValue.Builder
  interface Builder {
    /**
     * The builder does not check that moveToFolder, copyToFolder, forwardToEmail and discard
     * agree, so any mix can be set at once.
     */
    fun moveToFolder(moveToFolder: String?): Builder

    fun copyToFolder(copyToFolder: String?): Builder

    fun forwardToEmail(forwardToEmail: String?): Builder

    /**
     * This is a nullable Boolean, so it has three states: true, false, and null when never set.
     */
    fun stop(stop: Boolean?): Builder

    fun markAsRead(markAsRead: Boolean?): Builder

    fun discard(discard: Boolean?): Builder

    /**
     * Every property is nullable, so an empty builder builds an instance whose getters all return
     * null.
     */
    fun build(): MailActions
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_MailActions`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<MailActions> {
      return AutoValue_MailActions.GsonTypeAdapter(gson)
    }
  }
}
