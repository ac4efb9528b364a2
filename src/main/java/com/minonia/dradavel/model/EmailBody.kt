/*
 * Immutable message body: the content string, its format and originalFormat as MessageFormat, an
 * image display option, and Boolean markers for blocked images, mangled and truncated. Instances
 * are made through builder() or toBuilder(). getTypeAdapter returns the generated Gson adapter,
 * which uses adapters on the same Gson for the MessageFormat and ImageDisplayOption fields.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class EmailBody : Serializable {

  @SerializedName("blockedImages")
  abstract fun getBlockedImages(): Boolean?

  @SerializedName("content")
  abstract fun getContent(): String?

  @SerializedName("format")
  abstract fun getFormat(): MessageFormat?

  @SerializedName("imageDisplayOption")
  abstract fun getImageDisplayOption(): ImageDisplayOption?

  @SerializedName("mangled")
  abstract fun getMangled(): Boolean?

  @SerializedName("originalFormat")
  abstract fun getOriginalFormat(): MessageFormat?

  @SerializedName("truncated")
  abstract fun getTruncated(): Boolean?

  abstract fun toBuilder(): Builder

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_EmailBody`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<EmailBody> {
      return AutoValue_EmailBody.GsonTypeAdapter(gson)
    }
  }

  @AutoValue.Builder
  interface Builder {
    fun blockedImages(blockedImages: Boolean?): Builder
    fun build(): EmailBody
    fun content(content: String?): Builder
    fun format(format: MessageFormat?): Builder
    fun imageDisplayOption(imageDisplayOption: ImageDisplayOption?): Builder
    fun mangled(mangled: Boolean?): Builder
    /**
     * format and originalFormat are two independent properties of the same MessageFormat type;
     * nothing here keeps them equal or derives one from the other.
     */
    fun originalFormat(originalFormat: MessageFormat?): Builder
    fun truncated(truncated: Boolean?): Builder
  }
}
