/*
 * Immutable holder for a downloaded body as an InputStream together with its content type and
 * content encoding. Unlike the other models here it is not Serializable and has no toBuilder(), so
 * an instance is made once through builder() and then only read through its three properties.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.InputStream

@AutoValue
abstract class DownloadResponse {
  abstract val contentEncoding: String?

  abstract val contentType: String?

  abstract val inputStream: InputStream?

  @AutoValue.Builder
  interface Builder {
    fun build(): DownloadResponse
    fun contentEncoding(contentEncoding: String?): Builder
    fun contentType(contentType: String?): Builder
    fun inputStream(inputStream: InputStream?): Builder
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      return `$AutoValue_DownloadResponse`.Builder()
    }

    @JvmStatic
    fun typeAdapter(gson: Gson): TypeAdapter<DownloadResponse> {
      return AutoValue_DownloadResponse.GsonTypeAdapter(gson)
    }
  }
}
