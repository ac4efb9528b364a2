package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Embedded Resource object representation.  */
@AutoValue
abstract class File : Serializable {
  /**
   * Unique identification.
   *
   * @return this File's id
   */
  @SerializedName("id")
  abstract fun getId(): String?

  /**
   * The name of the resource.
   *
   * @return this File's filename
   */
  @SerializedName("filename")
  abstract fun getFilename(): String?

  /**
   * The Content Type of the resource.
   *
   * @return this File's contentType
   */
  @SerializedName("contentType")
  abstract fun getContentType(): String?

  /**
   * The size of the resource in bytes.
   *
   * @return this File's size
   */
  @SerializedName("size")
  abstract fun getSize(): Long?

  /** Builder class for File.  */
  @AutoValue.Builder
  interface Builder {
    fun id(id: String?): Builder

    fun filename(filename: String?): Builder

    fun contentType(contentType: String?): Builder

    fun size(size: Long?): Builder

    fun build(): File
  }

  companion object {
    /**
     * There is no toBuilder here, so changing one field means building a new File and setting
     * every property again.
     */
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_File`.Builder()
    }

    @JvmStatic
    fun typeAdapter(gson: Gson): TypeAdapter<File> {
      // This is named typeAdapter, while EmailSummary and others use getTypeAdapter, so callers
      // must use the name each class declares.
      return AutoValue_File.GsonTypeAdapter(gson)
    }
  }
}
