/*
 * Declares a check of a list of URLs that yields a PhishingResult. The URLs travel in an AutoValue
 * parameter object built through newBuilder and read or written as JSON by its Gson adapter.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.PhishingResult
import com.google.gson.annotations.SerializedName

interface VerificationPhishingService {
  @AutoValue
  abstract class VerifyUrlsParams {

    /**
     * Serialised under "urls". The list is nullable, so a request can be built with no list at
     * all.
     */
    @SerializedName("urls")
    abstract fun getUrls(): ImmutableList<String>?

    @AutoValue.Builder
    interface VerifyUrlsParamsBuilder {

      fun setUrls(urls: ImmutableList<String>?): VerifyUrlsParamsBuilder

      fun build(): VerifyUrlsParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): VerifyUrlsParamsBuilder {
        return com.minonia.dradavel.service.PhishingVerifyUrlsParams.Builder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<VerifyUrlsParams> {
        return AutoValue_VerificationPhishingService_VerifyUrlsParams.GsonTypeAdapter(gson)
      }
    }
  }

  /**
   * Returns a single PhishingResult for the whole list passed in.
   */
  fun verifyUrls(s: String, verifyUrlsParams: VerifyUrlsParams): PhishingResult
}
