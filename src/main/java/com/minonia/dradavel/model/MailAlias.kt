package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents a Alias.  */
@AutoValue
abstract class MailAlias : Serializable {
  /**
   * Mail Alias id.
   *
   * @return this MailAlias's id
   */
  @SerializedName("id")
  abstract fun getId(): String?

  /**
   * Mail Alias name.
   *
   * @return this MailAlias's name
   */
  @SerializedName("name")
  abstract fun getName(): String?

  /**
   * Preferred Name.
   *
   * @return this MailAlias's preferred name
   */
  @SerializedName("preferredName")
  abstract fun getPreferredName(): String?

  /**
   * Notes.
   *
   * @return this MailAlias's notes
   */
  @SerializedName("notes")
  abstract fun getNotes(): String?

  /**
   * Is default alias.
   *
   * @return this MailAlias's defaultAlias
   */
  @SerializedName("defaultAlias")
  abstract fun getDefaultAlias(): Boolean?

  abstract fun toBuilder(): Builder

  /** Builder class for MailAlias.  */
  @AutoValue.Builder
  interface Builder {
    fun id(id: String?): Builder

    fun name(name: String?): Builder

    fun preferredName(preferredName: String?): Builder

    fun notes(notes: String?): Builder

    /**
     * Nothing here compares aliases, so two MailAlias values can both mark themselves as default.
     */
    fun defaultAlias(defaultAlias: Boolean?): Builder

    /**
     * Every property is nullable, so build() succeeds even with none set. Unset fields read back
     * as null.
     */
    fun build(): MailAlias
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_MailAlias`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<MailAlias> {
      return AutoValue_MailAlias.GsonTypeAdapter(gson)
    }
  }
}
