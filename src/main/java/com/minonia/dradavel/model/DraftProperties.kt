/*
 * Immutable options for a draft: three nullable Booleans (requestMdn, requestSuccessDsn,
 * saveInSent) and two SuperUid values for flagAnswered and flagForwarded. builder() and
 * toBuilder() create or vary instances, and getTypeAdapter gives the generated Gson adapter keyed
 * by each @SerializedName.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class DraftProperties : Serializable {

  abstract fun toBuilder(): Builder

  @SerializedName("flagAnswered")
  abstract fun getFlagAnswered(): SuperUid?

  @SerializedName("flagForwarded")
  abstract fun getFlagForwarded(): SuperUid?

  @SerializedName("requestMdn")
  abstract fun getRequestMdn(): Boolean?

  @SerializedName("requestSuccessDsn")
  abstract fun getRequestSuccessDsn(): Boolean?

  @SerializedName("saveInSent")
  abstract fun getSaveInSent(): Boolean?

  @AutoValue.Builder
  interface Builder {

    fun build(): DraftProperties
    // flagAnswered and flagForwarded take a SuperUid rather than a Boolean, so the generated
    // adapter relies on the same Gson being able to read and write SuperUid; null leaves the
    // property unset.
    fun flagAnswered(flagAnswered: SuperUid?): Builder
    fun flagForwarded(flagForwarded: SuperUid?): Builder
    fun requestMdn(requestMdn: Boolean?): Builder
    fun requestSuccessDsn(requestSuccessDsn: Boolean?): Builder
    fun saveInSent(saveInSent: Boolean?): Builder

  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_DraftProperties`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<DraftProperties> {
      return AutoValue_DraftProperties.GsonTypeAdapter(gson)
    }
  }
}
