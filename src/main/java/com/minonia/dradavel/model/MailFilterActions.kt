package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents Mail Filter Actions.  */
@AutoValue
abstract class MailFilterActions : Serializable {
  /**
   * Move message to specified folder.
   *
   * @return this MailFilterActions's moveToFolder
   */
  @SerializedName("moveToFolder")
  abstract fun getMoveToFolder(): String?

  /**
   * Copy message to specified folder.
   *
   * @return this MailFilterActions's copyToFolder
   */
  @SerializedName("copyToFolder")
  abstract fun getCopyToFolder(): String?

  /**
   * Forward message to a given address or addresses list.
   *
   * @return this MailFilterActions's forwardToEmail
   */
  @SerializedName("forwardToEmail")
  abstract fun getForwardToEmail(): String?

  /**
   * Do not process any more filters, values = true | false.
   *
   * @return this MailFilterActions's stop
   */
  @SerializedName("stop")
  abstract fun getStop(): Boolean?

  /**
   * Mark message as Read.
   *
   * @return this MailFilterActions's markAsRead
   */
  @SerializedName("markAsRead")
  abstract fun getMarkAsRead(): Boolean?

  /**
   * Discard message.
   *
   * @return this MailFilterActions's discard
   */
  @SerializedName("discard")
  abstract fun getDiscard(): Boolean?

  abstract fun toBuilder(): Builder

  /** Builder class for MailFilterActions.  */
  @AutoValue.Builder
  interface Builder {
    /**
     * This has the same properties and JSON keys as MailActions, but the two are separate types
     * and one cannot be passed where the other is expected.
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
     * null. The builder does not check the actions against each other.
     */
    fun build(): MailFilterActions
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_MailFilterActions`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<MailFilterActions> {
      return AutoValue_MailFilterActions.GsonTypeAdapter(gson)
    }
  }
}
