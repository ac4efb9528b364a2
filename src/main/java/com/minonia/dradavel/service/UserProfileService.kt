/*
 * Declares loading and saving of a profile represented as a Contact. LoadParams has no fields, and
 * SaveParams holds the profile to store. Both are AutoValue values built through newBuilder and
 * converted to JSON by their Gson adapters.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.Contact
import result.OperationResult
import com.google.gson.annotations.SerializedName

interface UserProfileService {
  @AutoValue
  abstract class LoadParams {

    @AutoValue.Builder
    interface LoadParamsBuilder {

      fun build(): LoadParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): LoadParamsBuilder {
        return com.minonia.dradavel.service.UserProfileLoadParams.Builder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<LoadParams> {
        return AutoValue_UserProfileService_LoadParams.GsonTypeAdapter(gson)
      }
    }
  }

  @AutoValue
  abstract class SaveParams {

    /**
     * Non-null, so every save carries a profile, serialised under the JSON key "profile".
     */
    @SerializedName("profile")
    abstract fun getProfile(): Contact

    @AutoValue.Builder
    interface SaveParamsBuilder {

      fun setProfile(profile: Contact): SaveParamsBuilder

      fun build(): SaveParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): SaveParamsBuilder {
        return com.minonia.dradavel.service.UserProfileSaveParams.Builder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<SaveParams> {
        return AutoValue_UserProfileService_SaveParams.GsonTypeAdapter(gson)
      }
    }
  }

  /**
   * Callers must handle a null result. saveProfile reports its outcome as an OperationResult
   * rather than returning data.
   */
  fun loadProfile(s: String, loadParams: LoadParams): Contact?

  fun saveProfile(s: String, saveParams: SaveParams): OperationResult
}
