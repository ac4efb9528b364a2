/*
 * Immutable set of message flags: eight nullable Booleans (allowImage, answered, draft, flagged,
 * forwarded, junk, notJunk, seen) plus a userFlags list of strings. builder() and toBuilder()
 * create or vary instances, and getTypeAdapter supplies the generated Gson adapter that uses each
 * @SerializedName as the JSON key.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class EmailFlags : Serializable {

  @SerializedName("allowImage")
  abstract fun getAllowImage(): Boolean?

  @SerializedName("answered")
  abstract fun getAnswered(): Boolean?

  @SerializedName("draft")
  abstract fun getDraft(): Boolean?

  @SerializedName("flagged")
  abstract fun getFlagged(): Boolean?

  @SerializedName("forwarded")
  abstract fun getForwarded(): Boolean?

  @SerializedName("junk")
  abstract fun getJunk(): Boolean?

  @SerializedName("notJunk")
  abstract fun getNotJunk(): Boolean?

  @SerializedName("seen")
  abstract fun getSeen(): Boolean?

  @SerializedName("userFlags")
  abstract fun getUserFlags(): ImmutableList<String>?

  abstract fun toBuilder(): Builder

  @AutoValue.Builder
  interface Builder {
    fun allowImage(allowImage: Boolean?): Builder
    fun answered(answer: Boolean?): Builder
    fun build(): EmailFlags
    fun draft(draft: Boolean?): Builder
    fun flagged(flagged: Boolean?): Builder
    fun forwarded(forwarded: Boolean?): Builder
    fun junk(junk: Boolean?): Builder
    /**
     * junk and notJunk are stored independently, and each may be true, false or null.
     */
    fun notJunk(notJunk: Boolean?): Builder
    fun seen(seen: Boolean?): Builder
    /**
     * Takes an ImmutableList, so the flag strings cannot be altered after build(); a null list and
     * an empty one remain distinct states.
     */
    fun userFlags(userFlags: ImmutableList<String>?): Builder
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_EmailFlags`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<EmailFlags> {
      return AutoValue_EmailFlags.GsonTypeAdapter(gson)
    }
  }
}
