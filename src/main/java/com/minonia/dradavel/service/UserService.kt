/*
 * Declares one call that returns a UserInfo. Its parameter type has no fields, but it still offers
 * a builder and a Gson adapter like the other parameter types in this package.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.UserInfo

interface UserService {
  @AutoValue
  abstract class GetCurrentUserInfoParams {

    @AutoValue.Builder
    interface GetCurrentUserInfoParamsBuilder {

      fun build(): GetCurrentUserInfoParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): GetCurrentUserInfoParamsBuilder {
        return com.minonia.dradavel.service.UserCurrentUserInfoParams.Builder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<GetCurrentUserInfoParams> {
        return AutoValue_UserService_GetCurrentUserInfoParams.GsonTypeAdapter(gson)
      }
    }
  }

  /**
   * The return type is non-null, so an implementation must return a UserInfo or throw.
   */
  fun getCurrentUserInfo(s: String, getCurrentUserInfoParams: GetCurrentUserInfoParams): UserInfo
}
